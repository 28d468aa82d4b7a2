/*
 * Shows the user's score totals above two tabbed pages of score records. initData builds parallel
 * lists of tab titles and fragments and hands them to the pager adapter. It then asks the server
 * for the current score, and the response fills the three totals at the top. setListener wires the
 * back and rules controls and depends on initView having already found those views.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.DeskViewPageAdapter;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.ScoreBean;
import com.fenlemex.agenttraining.mvp.view.fragment.ScoreGoFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.ScoreHaoFragment;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 积分明细
 */
public class NewScoreDetailActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView now_me_score;//当前可用
    private TextView all_me_score;//累计总和
    private TextView coast_me_score;//消耗积分
    private TextView role_card;//规则

    /**
     * Titles and fragments are kept in the same order: position 0 is the score-source tab with
     * ScoreGoFragment, and position 1 is the consumption tab with ScoreHaoFragment. Keep both
     * lists aligned when adding a tab.
     */
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragments;
    private DeskViewPageAdapter mAdapter;
    private BaseBean<ScoreBean> scoreResult;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_detail;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_score_detail);
        viewPager = (ViewPager) findViewById(R.id.viewPage_score_detail);
        now_me_score = (TextView) findViewById(R.id.now_me_score);
        all_me_score = (TextView) findViewById(R.id.all_me_score);
        coast_me_score = (TextView) findViewById(R.id.coast_me_score);
        role_card = (TextView) findViewById(R.id.role_card);
    }

    @Override
    protected void initData() {
        tabList = new ArrayList<>();
        fragments = new ArrayList<>();
        tabList.add("积分来源");
        tabList.add("积分消耗");
        fragments.add(new ScoreGoFragment());
        fragments.add(new ScoreHaoFragment());
        // Linking the TabLayout before the adapter is set works because TabLayout rebuilds its
        // tabs when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        mAdapter = new DeskViewPageAdapter(getSupportFragmentManager(), this, fragments, tabList);
        viewPager.setAdapter(mAdapter);
        getUserScore();
    }

    private void getUserScore() {
        // Requests the score with the stored "usn". onStart and onFinish are empty, so no loading
        // indicator appears for this request.
        NetRequest.getInstance().get(mContext, NI.CurrentScore(spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                JsonObject object = new Gson().fromJson(response, JsonObject.class);
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<ScoreBean>>() {
                }.getType();
                // The typed parse yields a single ScoreBean in "messagemodel". Its current, total
                // and consumed figures are written to the three header text views.
                scoreResult = gson.fromJson(response,type);
                now_me_score.setText(scoreResult.getMessagemodel().getCurrentInteral());
                all_me_score.setText(scoreResult.getMessagemodel().getIntegralCount());
                coast_me_score.setText(scoreResult.getMessagemodel().getConsumeCount());
            }
            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        role_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes this screen; the rules card opens the score rules screen.
            case R.id.back_img:
                finish();
                break;
            case R.id.role_card:
                //规则
                startActivity(new Intent().setClass(mContext, NewScoreRoleActivity.class));
                break;
        }
    }
}
