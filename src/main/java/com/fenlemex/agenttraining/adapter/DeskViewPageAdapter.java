package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 带标题的页面适配器，标题给TabLayout.setupWithViewPager用
 * Keeps the caller's lists, so clearing them and calling notifyDataSetChanged empties the pager.
 */
public class DeskViewPageAdapter extends WriteExampleAdapter {
    private ArrayList<String> titles;

    public DeskViewPageAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
