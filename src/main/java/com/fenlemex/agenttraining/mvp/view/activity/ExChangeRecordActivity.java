/*
 * Lists the user's point-exchange records under four status tabs held in a header view, with the
 * points spent taken from the "meCoastScore" extra. Each tab click sets the filter, resets the
 * page, clears the list and calls getExchangeData. getExchangeData drops replies for a filter that
 * is no longer selected. makesureThingsStates confirms receipt of one order and then reloads the
 * current filter.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExChangOneAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ScoreExchageBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExChangeRecordActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private RecyclerView recyclerView;
    private View headView;
    private ExChangOneAdapter mAdapter;
    /**
     * The activity keeps its own Activity reference, set to this in initView, for the network
     * calls below.
     */
    protected Activity mContext;
    private TextView all_list, notsend_list, notsure_list, finish_list;
    private ArrayList<ScoreExchageBean> mData;
    private View view_all, view_notsend, view_notsure, view_finish;
    private TextView now_me_score;
    private String meCoastScore;
    private int type = -1, pageIndex = 1; //-1包含所有；0.待发货1.待确认收货2.已完成
    /**
     * Holds the last successfully parsed reply.
     */
    private BaseListBean<ScoreExchageBean> result;


    @Override
    protected int getContentViewResId() {
        return R.layout.ex_change_record_activity;
    }

    @Override
    protected void initView() {
        mContext = this;
        view_back = findViewById(R.id.back_img);
        recyclerView = findViewById(R.id.recycler_change_record);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The header is inflated without a parent and given to the adapter, so it scrolls with the
        // list. The tabs and underlines are looked up inside it, not in the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.y_score_list_headview, null);
        ((TextView) headView.findViewById(R.id.text_tips)).setText("兑换消耗积分");
        now_me_score = headView.findViewById(R.id.now_me_score);
        all_list = headView.findViewById(R.id.all_list);
        notsend_list = headView.findViewById(R.id.notsend_list);
        notsure_list = headView.findViewById(R.id.notsure_list);
        finish_list = headView.findViewById(R.id.finish_list);
        view_all = headView.findViewById(R.id.view_all);
        view_notsend = headView.findViewById(R.id.view_notsend);
        view_notsure = headView.findViewById(R.id.view_notsure);
        view_finish = headView.findViewById(R.id.view_finish);
    }

    @Override
    protected void initData() {
        meCoastScore = getIntent().getStringExtra("meCoastScore");
        now_me_score.setText(meCoastScore);
        mData = new ArrayList<>();
        mAdapter = new ExChangOneAdapter(this, mData);
        mAdapter.setHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        // The first load uses the defaults: every status (-1) and page 1.
        getExchangeData();
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        all_list.setOnClickListener(this);
        notsend_list.setOnClickListener(this);
        notsure_list.setOnClickListener(this);
        finish_list.setOnClickListener(this);
    }

    private void getExchangeData() {
        // Records the filter at send time so the reply can be checked against the filter selected
        // when it arrives.
        final int requestType = type;
        NetRequest.getInstance().get(mContext, NI.GetNewMyConsumeList(pageIndex + "", type + "", spUtil.getString("uid", ""), spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // A reply for a filter the user has already left is discarded, so fast tab
                // switches don't show one tab's records under another.
                if (requestType != ExChangeRecordActivity.this.type) {
                    return;
                }
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // Code 1 replaces mData with the parsed list. Otherwise mData is left as it was,
                // which right after a tab click is the cleared, empty list.
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<ScoreExchageBean>>() {
                    }.getType();
                    result = gson.fromJson(response, type);
                    mData = result.getMessagemodel();
                } else {
                    ToastAlone.show("没有更多商品");
                }
                // This runs on both success and error codes, so the adapter shows the current
                // mData after every reply for the current filter.
                mAdapter.setDatas(mData);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String responseBody, Throwable error) {
                super.onFailure(responseBody, error);
            }
        });
    }


    //点击确认收货按钮
    public void makesureThingsStates(String ID) {
        // Posts the confirmation for the given order id. On success it clears the list and reloads
        // with the current filter and page; otherwise it shows the server's detail text.
        NetRequest.getInstance().post(mContext, NI.MakesureOrder(ID), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Logs the raw reply at error level.
                Log.e("确认收货", response);
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (1 == jsonObject.get("message").getAsInt()) {
                    ToastAlone.show("确认收货成功");
                    mData.clear();
                    getExchangeData();
                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tab case highlights its own label, greys the other three and shows only its own
        // underline. It then sets type (-1, 0, 1 or 2), sets pageIndex to 1, clears mData and
        // refetches.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.all_list:
                all_list.setTextColor(Color.parseColor("#3a8cff"));
                notsend_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsure_list.setTextColor(Color.parseColor("#8c8c8c"));
                finish_list.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.VISIBLE);
                view_notsend.setVisibility(View.GONE);
                view_notsure.setVisibility(View.GONE);
                view_finish.setVisibility(View.GONE);
                // Selecting every status sends type -1 to the server.
                type = -1;
                pageIndex = 1;
                mData.clear();
                getExchangeData();
                break;
            case R.id.notsend_list:
                all_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsend_list.setTextColor(Color.parseColor("#3a8cff"));
                notsure_list.setTextColor(Color.parseColor("#8c8c8c"));
                finish_list.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.GONE);
                view_notsend.setVisibility(View.VISIBLE);
                view_notsure.setVisibility(View.GONE);
                view_finish.setVisibility(View.GONE);
                // The not-shipped tab filters with type 0.
                type = 0;
                pageIndex = 1;
                mData.clear();
                getExchangeData();
                break;
            case R.id.notsure_list:
                all_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsend_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsure_list.setTextColor(Color.parseColor("#3a8cff"));
                finish_list.setTextColor(Color.parseColor("#8c8c8c"));
                view_all.setVisibility(View.GONE);
                view_notsend.setVisibility(View.GONE);
                view_notsure.setVisibility(View.VISIBLE);
                view_finish.setVisibility(View.GONE);
                // The awaiting-receipt tab filters with type 1.
                type = 1;
                pageIndex = 1;
                mData.clear();
                getExchangeData();
                break;
            case R.id.finish_list:
                all_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsend_list.setTextColor(Color.parseColor("#8c8c8c"));
                notsure_list.setTextColor(Color.parseColor("#8c8c8c"));
                finish_list.setTextColor(Color.parseColor("#3a8cff"));
                view_all.setVisibility(View.GONE);
                view_notsend.setVisibility(View.GONE);
                view_notsure.setVisibility(View.GONE);
                view_finish.setVisibility(View.VISIBLE);
                // The finished tab filters with type 2.
                type = 2;
                pageIndex = 1;
                mData.clear();
                getExchangeData();
                break;
        }
    }
}
