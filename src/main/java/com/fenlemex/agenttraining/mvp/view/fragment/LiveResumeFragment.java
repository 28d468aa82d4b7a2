/*
 * Shows a person's live-session resume list. initView sets up the RecyclerView, and initData
 * attaches an adapter over an empty list and then requests the data. A successful reply swaps the
 * parsed list into the adapter. initData uses the RecyclerView found in initView, so initView has
 * to run first.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.LiveResuAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.LiveResuBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveResumeFragment extends YxfzBaseFragment {

    private View view_exam;
    private RecyclerView recyclerView;
    private LiveResuAdapter mAdapter;
    private ArrayList<LiveResuBean> mData;

    /**
     * Holds the last parsed reply; its message model list becomes mData.
     */
    private BaseListBean<LiveResuBean>mresult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_exam = LayoutInflater.from(mContext).inflate(R.layout.exam_report_fragment, null);
        return view_exam;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) view_exam.findViewById(R.id.recycler_exam_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list so the RecyclerView has something to bind before the
        // network reply arrives.
        mData = new ArrayList<>();
        mAdapter = new LiveResuAdapter(mContext, mData);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    // 获取列表数据
    private void getData(){
        // The user name saved under "usn" (empty when absent) and the fixed value "2" go into the
        // request URL.
        NetRequest.getInstance().get(mContext, NI.GetPersonResume(spUtil.getString("usn", ""), "2"), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The reply is first read as a plain JSON object only to check its "message"
                // field. Only when that field equals 1 is the reply parsed again into the typed
                // list; otherwise the shown list stays unchanged.
                if(1==new Gson().fromJson(result,JsonObject.class).get("message").getAsInt()){
                    Gson gson = new Gson();
                    // A TypeToken keeps the generic LiveResuBean argument, which a plain class
                    // literal would lose to erasure.
                    Type type = new TypeToken<BaseListBean<LiveResuBean>>() {}.getType();
                    mresult = gson.fromJson(result,type);
                    mData = mresult.getMessagemodel();
                    mAdapter.setData(mData);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }




    @Override
    protected void setListener() {

    }
}
