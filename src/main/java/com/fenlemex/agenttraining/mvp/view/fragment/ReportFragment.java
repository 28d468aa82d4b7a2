/*
 * Shows an exam's result list in a RecyclerView. On data setup it takes two IDs from the host
 * ExamDetailActivity and requests the exam details with type "1". The presenter's callback parses
 * the reply and hands its results list to the adapter.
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
import com.fenlemex.agenttraining.adapter.ReportAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamDetailAchieData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamDetailContract;
import com.fenlemex.agenttraining.mvp.view.activity.ExamDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the exam detail presenter, which calls ExamDetailData with the raw reply.
 */
public class ReportFragment extends YxfzBaseFragment implements ExamDetailContract.ExamDetailIView {
    private View view_report;

    private RecyclerView recyclerView;
    private ReportAdapter reportAdapter;

    private List<ExamDetailAchieData.MessagemodelBean.ResultsListBean> exam_detail_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_report = LayoutInflater.from(mContext).inflate(R.layout.report_fragment,null,false);
        return view_report;
    }

    @Override
    protected void initView() {
        recyclerView = view_report.findViewById(R.id.recycler_report);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list, so the RecyclerView is bound before the reply
        // arrives.
        exam_detail_list = new ArrayList<>();

        reportAdapter = new ReportAdapter(mContext, exam_detail_list);
        recyclerView.setAdapter(reportAdapter);

        getData();
    }

    private void getData() {
        // Requires the host activity to be ExamDetailActivity, which supplies both IDs sent as
        // "id" and "renid".
        ExamDetailActivity examDetailActivity = (ExamDetailActivity) getActivity();
        String id = examDetailActivity.getID();
        String renID = examDetailActivity.getRenID();

        Map<Object, Object> params = new HashMap<>();
        params.put("renid", renID);
        params.put("id", id);
        params.put("type", "1");

        ExamDetailPresenter mPresenter = new ExamDetailPresenter(this);
        mPresenter.ExamDetailUrl("api/Exams/Get", params);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Checks the status in CodeData first; only status 1 re-parses the reply and replaces the
     * rows, so any other status leaves the current rows shown. Nothing is posted if the fragment
     * is detached.
     */
    @Override
    public void ExamDetailData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (codeData.getMessage() == 1) {
                        ExamDetailAchieData exam_detail_achie = gson.fromJson(message, ExamDetailAchieData.class);

                        // The field is replaced by the server's list rather than filled, and
                        // setData passes that same list to the adapter.
                        exam_detail_list = exam_detail_achie.getMessagemodel().getResultsList();


                        reportAdapter.setData(exam_detail_list);
                    }
                }
            });
        }
    }
}
