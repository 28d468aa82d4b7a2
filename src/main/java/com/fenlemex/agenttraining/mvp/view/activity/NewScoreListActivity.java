/*
 * Runs the score mall's product list: a header with the user's current score and three filter tabs
 * sits above a paged list that supports pull-to-refresh and load-more. Product pages are requested
 * ten at a time using the current pageIndex and type, and each result either replaces or extends
 * mData before it goes to the adapter. The refresh, load-more and tab handlers all share
 * pageIndex, which is rolled back when a page brings nothing. The score is fetched separately, at
 * start and on each resume, and its consumed figure is passed along when the records screen opens.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.NewScoreAdapter;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ScoreBean;
import com.fenlemex.agenttraining.bean.ScothingBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 新的 积分商城首页
 * 积分商城
 */
public class NewScoreListActivity extends YxfzBaseActivity implements View.OnClickListener {


    private View view_back;
    private RecyclerView recyclerView;
    /**
     * The header is inflated by hand and given to the adapter as its header row, so its child
     * views are found through headView and not through the activity.
     */
    private View headView;//头部headView
    private RefreshLayout newscore_smartRefresh;

    //headview
    private TextView text_all;
    private TextView text_new;
    private TextView text_yes;
    private TextView detail_card;//积分明细
    private View view_all;
    private View view_new;
    private View view_yes;
    private TextView now_me_score;

    private ArrayList<ScothingBean> mData;

    private NewScoreAdapter mAdapter;

    private BaseListBean<ScothingBean> result;
    /**
     * Sent as the product type filter; each tab click sets it and reloads from page 1.
     */
    private int type = 0;//0=全部 2=新品 3=可兑换  默认全部
    /**
     * One-based page number. It is incremented before a load-more request and decremented again if
     * that page brings nothing back.
     */
    private int pageIndex = 1;
    private BaseBean<ScoreBean> scoreResult;
    /**
     * Stays null until the first successful score response.
     */
    private String meCoastScore;//已消耗积分


    @Override
    protected int getContentViewResId() {
        return R.layout.new_score_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_score);
        //创建默认的线性LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        detail_card = (TextView) findViewById(R.id.detail_card);

        // Inflated with no parent, so it is attached only when the adapter shows it as the header.
        headView = LayoutInflater.from(this).inflate(R.layout.y_score_main_headview, null);
        now_me_score = (TextView) headView.findViewById(R.id.now_me_score);
        text_all = (TextView) headView.findViewById(R.id.all_list);
        text_new = (TextView) headView.findViewById(R.id.new_list);
        text_yes = (TextView) headView.findViewById(R.id.mecan_list);

        view_all = headView.findViewById(R.id.view_all);
        view_new = headView.findViewById(R.id.view_new);
        view_yes = headView.findViewById(R.id.view_yes);
        // The "all" tab starts highlighted to match the default type of 0.
        text_all.setTextColor(Color.parseColor("#3a8cff"));
        //刷新
        newscore_smartRefresh = (RefreshLayout) findViewById(R.id.newscore_smartRefresh);
        newscore_smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("刷新", "上拉刷新");
                // Refresh starts over from page 1 with an empty list, and getData(true) then
                // replaces mData with the first page.
                mData.clear();
                pageIndex = 1;
                getData(true);
            }
        });
        newscore_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e("加载", "下拉加载更多");
                // Moves to the next page before the request. getData(false) appends that page, or
                // rolls pageIndex back if nothing comes.
                pageIndex++;
                getData(false);
            }
        });
        // A dedicated pool keeps up to 15 spare item views of view type 0.
        // setRecycleChildrenOnDetach returns the manager's children to that pool when the
        // RecyclerView is detached. Turning off change animations below stops a row from
        // cross-fading when the adapter reports it changed.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 15);
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setRecycledViewPool(pool);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {

        mData = new ArrayList<>();
        mAdapter = new NewScoreAdapter(this, mData);
        mAdapter.setHeaderView(headView);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // observers are registered. They also require the adapter to return a fixed id for each
        // item.
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);
        // The score and the first product page are requested independently, and neither waits on
        // the other.
        getUserScore();
        getData(true);

    }

    // 获取积分商品列表 类型 0 全部 2 新品 3 可兑换
    private void getData(final boolean isRefresh) {
        // Requests page pageIndex, with a page size of "10", for the current type and the stored
        // "usn".
        NetRequest.getInstance().get(mContext, NI.GetProductList(spUtil.getString("usn", ""), "10", pageIndex + "", type + ""),
                new RequestHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                        if (1 == jsonObject.get("message").getAsInt()) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseListBean<ScothingBean>>() {
                            }.getType();
                            result = gson.fromJson(response, type);
                            // On a refresh the response list replaces mData outright; on a
                            // load-more its items are appended. For example, after pages 1 and 2,
                            // mData holds up to 20 products.
                            if (isRefresh) {
                                //刷新
                                mData = result.getMessagemodel();
                            } else {
                                mData.addAll(result.getMessagemodel());
                            }
                            mAdapter.setDatas(mData);
                        } else {
                            // A non-success reply means this page has no products. At page 3 after
                            // a load-more, the index returns to 2, so the next load-more asks for
                            // page 3 again; at page 1 it stays 1. The "no more products" toast is
                            // shown in every such case.
                            if (pageIndex > 1) {
                                pageIndex--;
                            } else {
                                pageIndex = 1;
                            }
                            // On a refresh, including a tab switch, the old items are cleared so
                            // the list does not keep showing the previous filter's products.
                            if (isRefresh) {
                                mData.clear();
                                mAdapter.setDatas(mData);
                            }
                            ToastAlone.show("刷新完成,没有更多商品");
                        }

                    }

                    @Override
                    public void onFinish() {
                        //刷新完毕
                        newscore_smartRefresh.finishRefresh();
                        newscore_smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onFailure(String responseBody, Throwable error) {
                        // mData is not changed on a failed request; only the page index is
                        // adjusted.
                        super.onFailure(responseBody, error);
                        //请求失败，回退页码
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    //获取当前积分值
    private void getUserScore() {
        NetRequest.getInstance().get(mContext, NI.CurrentScore(spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // Only a "message" of 1 updates the header; otherwise the old score text and
                // meCoastScore are kept.
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean<ScoreBean>>() {
                    }.getType();
                    scoreResult = gson.fromJson(response, type);
                    now_me_score.setText(scoreResult.getMessagemodel().getCurrentInteral());
                    // Kept for the records screen, which receives it as the "meCoastScore" extra.
                    meCoastScore = scoreResult.getMessagemodel().getShopConsumeCount();
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        text_all.setOnClickListener(this);
        text_new.setOnClickListener(this);
        text_yes.setOnClickListener(this);
        detail_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.detail_card:
                //兑换记录
                Intent mIntent = new Intent();
                mIntent.putExtra("meCoastScore", meCoastScore);
                startActivity(mIntent.setClass(mContext, ExChangeRecordActivity.class));
                break;
            case R.id.all_list:
                // Each tab colours its own label blue and greys the other two. It then shows only
                // its own underline view, sets type and reloads page 1 as a refresh.
                text_all.setTextColor(Color.parseColor("#3a8cff"));
                text_new.setTextColor(Color.parseColor("#8c8c8c"));
                text_yes.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.VISIBLE);
                view_new.setVisibility(View.GONE);
                view_yes.setVisibility(View.GONE);
                type = 0;
                pageIndex = 1;
                getData(true);
                break;
            case R.id.new_list:
                text_new.setTextColor(Color.parseColor("#3a8cff"));
                text_all.setTextColor(Color.parseColor("#8c8c8c"));
                text_yes.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.GONE);
                view_new.setVisibility(View.VISIBLE);
                view_yes.setVisibility(View.GONE);
                type = 2;
                pageIndex = 1;
                getData(true);
                break;
            case R.id.mecan_list:
                text_yes.setTextColor(Color.parseColor("#3a8cff"));
                text_new.setTextColor(Color.parseColor("#8c8c8c"));
                text_all.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.GONE);
                view_new.setVisibility(View.GONE);
                view_yes.setVisibility(View.VISIBLE);
                type = 3;
                pageIndex = 1;
                getData(true);
                break;

        }
    }
    @Override
    protected void onResume() {
        // The score is fetched again on every resume so the header shows the latest value.
        super.onResume();
        getUserScore();
    }

}
