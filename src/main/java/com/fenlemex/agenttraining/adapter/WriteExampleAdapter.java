package com.fenlemex.agenttraining.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 页面切换适配器：每页一个fragment，没有标题
 * State adapter, so an adapter set anew with new fragments shows them instead of the old ones
 * still held by the FragmentManager.
 */
public class WriteExampleAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public WriteExampleAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
