/*
 * Shows the user's points summary in a list header, with a paged list of points records below it.
 * initData binds the adapter to mData and then starts two independent requests: one fills the
 * header's current, total and consumed scores, and the other fetches the record page given by
 * pageIndex. Pull-down resets pageIndex to 1 and reloads. Load-more increments it, and a
 * non-success reply steps it back so the next load-more asks for the same page again. Both
 * requests use the "usn" preference value and treat a JSON "message" of 1 as success.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ScoreInfoListAdapter;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ScoreBean;
import com.fenlemex.agenttraining.bean.ScoreInfoBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class IntegralDetailActivity extends YxfzBaseActivity implements View.OnClickListener {

    private View back_img;
    private TextView now_score, total_score, coast_score;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View headView;
    private ScoreInfoListAdapter scoreInfoListAdapter;
    private ArrayList<ScoreInfoBean> mData;
    private BaseListBean<ScoreInfoBean> mresult;
    private BaseBean<ScoreBean> scoreResult;
    /**
     * 1-based number of the last page requested; it is changed before each request is sent.
     */
    private int pageIndex = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.integral_detail_activity;
    }

    @Override
    protected void initView() {

        back_img = findViewById(R.id.back_img);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_integral_detail);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_integral_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        //头部的View
        headView = LayoutInflater.from(this).inflate(R.layout.head_scoreinfo_list, null);
        now_score = (TextView) headView.findViewById(R.id.now_score);
        total_score = (TextView) headView.findViewById(R.id.total_score);
        coast_score = (TextView) headView.findViewById(R.id.coast_score);

    }

    @Override
    protected void initData() {

        mData = new ArrayList<>();
        scoreInfoListAdapter = new ScoreInfoListAdapter(IntegralDetailActivity.this, mData);
        scoreInfoListAdapter.setHeaderView(headView);
        recyclerView.setAdapter(scoreInfoListAdapter);

        // The two requests update different views, so the order in which their replies arrive does
        // not matter.
        getUserScore();
        getDetailData();
        smartRefresh();
    }

    /**
     * 上拉，下拉
     */
    private void smartRefresh() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                pageIndex = 1;
                getDetailData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, because getDetailData reads pageIndex when it
                // builds the URL.
                pageIndex += 1;
                getDetailData();
            }
        });


    }

    private void getUserScore() {
        NetRequest.getInstance()
                .get(mContext, NI.CurrentScore(spUtil.getString("usn", "")), new RequestHandler() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        JsonObject asJsonObject1 = new Gson().fromJson(result, JsonObject.class);
                        JsonElement message = asJsonObject1.get("message");
                        int asInt1 = message.getAsInt();
                        // Any other message value leaves the header texts unchanged.
                        if (1 == asInt1) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseBean<ScoreBean>>() {
                            }.getType();
                            scoreResult = gson.fromJson(result, type);
                            now_score.setText(scoreResult.getMessagemodel().getCurrentInteral());
                            total_score.setText(scoreResult.getMessagemodel().getIntegralCount());
                            coast_score.setText(scoreResult.getMessagemodel().getConsumeCount());


                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void getDetailData() {
        // Captures the page at send time, because pageIndex may change before the reply arrives,
        // for example when a pull-down happens during a load-more.
        final int requestedPage = pageIndex;
        NetRequest.getInstance()
                .get(mContext, NI.GetScoreInfoDetail(spUtil.getString("usn", ""), pageIndex + ""), new RequestHandler() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        JsonObject asJsonObject1 = new Gson().fromJson(result, JsonObject.class);
                        JsonElement message = asJsonObject1.get("message");
                        int asInt1 = message.getAsInt();
                        if (1 == asInt1) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseListBean<ScoreInfoBean>>() {
                            }.getType();
                            mresult = gson.fromJson(result, type);
                            // Page 1 replaces mData with the reply's list, and later pages append
                            // to it; ten records on page 1 plus ten on page 2 leave twenty rows.
                            if (pageIndex == 1) {
                                mData = mresult.getMessagemodel();

                            } else {
                                mData.addAll(mresult.getMessagemodel());
                            }

                            // The adapter is given the whole accumulated list each time, not only
                            // the new page.
                            scoreInfoListAdapter.setData(mData);

                        } else {
                            // A failed page 1 stays at 1, while a failed page 3 falls back to 2,
                            // so the next load-more asks for page 3 again.
                            if (pageIndex == 1) {
                                pageIndex = 1;

                            } else {
                                pageIndex -= 1;
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Page 1 comes from the first load or a pull-down, and any later page from
                        // load-more. The page requested therefore decides which indicator is closed.
                        if (requestedPage == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void setListener() {

        back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }


    }
}
