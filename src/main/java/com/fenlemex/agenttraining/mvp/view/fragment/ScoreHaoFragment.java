/*
 * Loads score records from the GetScoreConsume endpoint into a RecyclerView through
 * ScoreDetailAdapter. initData builds the adapter over an empty list and calls getData(true). The
 * handler wraps the request in showLoading and dismissLoading. On a message code of 1 it parses
 * the body as a BaseListBean of ScodetailBean and replaces or extends mData. The first record is
 * given model style 1 before the whole list is passed to the adapter.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ScoreDetailAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ScodetailBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * desc:积分明细_消费积分
 */
public class ScoreHaoFragment extends YxfzBaseFragment {

    private View view_hao;
    private RecyclerView recyclerView;
    /**
     * Page number for the query, sent together with a fixed page size of "10".
     */
    private int pageIndex = 1;
    private ArrayList<ScodetailBean> mData;
    private ScoreDetailAdapter mAdapter;
    /**
     * Most recent successfully parsed response.
     */
    private BaseListBean<ScodetailBean> result;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view_hao = LayoutInflater.from(mContext).inflate(R.layout.score_hao_fragment, null);
        return view_hao;
    }

    @Override
    protected void initView() {
        recyclerView = view_hao.findViewById(R.id.recycler_hao);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new ScoreDetailAdapter(mContext,mData);
        recyclerView.setAdapter(mAdapter);

        //消费
        getData(true);
    }

    /**
     * isRefresh decides whether the server list replaces mData or is appended to it.
     */
    private void getData(final boolean isRefresh) {

        // Query uses the stored usn (empty string if none), page size "10" and pageIndex as a
        // string.
        NetRequest.getInstance().get(mContext,NI.GetScoreConsume(spUtil.getString("usn",""),"10",pageIndex+""),new RequestHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response,JsonObject.class);
                // The message code is checked on a generic JsonObject before any typed parsing. A
                // code other than 1 only shows a fixed toast.
                if(1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    // The TypeToken subclass preserves the generic type, so Gson fills the list
                    // with ScodetailBean objects.
                    Type type = new TypeToken<BaseListBean<ScodetailBean>>(){}.getType();
                    result = gson.fromJson(response, type);
                    Log.d("TAG", result.getMessagemodel().size() + "");
                    if (isRefresh) {
                        mData = result.getMessagemodel();
                        // The first record gets style 1, the value this fragment uses where the
                        // GetScoreSource list uses 0. It is set again after appending, so the list
                        // head carries it either way.
                        mData.get(0).setmodelStyle(1);
                    } else{
                        mData.addAll(result.getMessagemodel());
                        mData.get(0).setmodelStyle(1);
                    }
                    mAdapter.setDatas(mData);
                }else{
                    ToastAlone.show("刷新完成,没有更多数据");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void setListener() {

    }
}
