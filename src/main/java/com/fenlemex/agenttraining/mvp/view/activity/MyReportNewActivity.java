/*
 * Shows three swipeable resume pages in a ViewPager, with a TabLayout bound to the pager for
 * switching and a back control that closes the screen. getContentViewResId, initView, initData and
 * setListener override the base activity. initData and setListener use the views looked up in
 * initView, so they depend on it having run first.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.DeskViewPageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.LiveResumeFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.TestResumeFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.TrainingResumeFragment;

import java.util.ArrayList;

public class MyReportNewActivity extends YxfzBaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private DeskViewPageAdapter mAdapter;
    private TabLayout tabLayout;
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragments;
    private View view_back;

    @Override
    protected int getContentViewResId() {
        return R.layout.report_new_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_report);
        viewPager = (ViewPager) findViewById(R.id.viewPage_report);
    }

    @Override
    protected void initData() {

        tabList = new ArrayList<>();
        fragments = new ArrayList<>();

        // The titles are added in the same order as the fragments below and both lists go to the
        // adapter together. Title i labels fragment i, so any added or removed page must change
        // both lists in step.
        tabList.add("培训履历");
        tabList.add("考核履历");
        tabList.add("直播履历");

        fragments.add(new TrainingResumeFragment());
        fragments.add(new TestResumeFragment());
        fragments.add(new LiveResumeFragment());

        // The tabs are bound before the pager has an adapter. The adapter is set right after, and
        // the tabs are built from it.
        tabLayout.setupWithViewPager(viewPager);
        mAdapter = new DeskViewPageAdapter(getSupportFragmentManager(), this, fragments, tabList);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is given this listener in setListener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
