/*
 * Course screen with two tabs, required and elective, each backed by its own fragment in a
 * ViewPager driven by DeskViewPageAdapter.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.DeskViewPageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;

import java.util.ArrayList;

/** 
 * @desc :  主界面课程界面
 * 
 */  
public class HomeXxFragment extends YxfzBaseFragment {
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragments;
    private DeskViewPageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wc_home_xx, null,false);
        return rootView;
    }

    @Override
    protected void initView() {
        // Views are looked up through the base class's findViewById.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_xx);
        viewPager = (ViewPager) findViewById(R.id.viewPager_xx);
    }

    @Override
    protected void initData() {
        tabList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        tabList.add("必修课程");
        tabList.add("选修课程");



        fragments.add(new RequiredRepairFragment());
        fragments.add(new ElectiveFragment());

        tabLayout.setupWithViewPager(viewPager);
        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        mAdapter = new DeskViewPageAdapter(getChildFragmentManager(),mContext,fragments,tabList);
        viewPager.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {

    }


}
