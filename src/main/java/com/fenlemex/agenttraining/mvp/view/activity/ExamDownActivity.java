/*
 * Shows one exam's result for the current user. The exam id from the launching Intent and the
 * stored "usn" are sent through ExamListPresenter, and the reply comes back in ExamListData. That
 * JSON is read first as CodeData to check the status flag. When the flag is 1 it is read again as
 * ExamListData, whose fields fill the header texts, a passed or failed badge and the paper list
 * shown by ExamDownDetailAdapter. initData relies on recyclerView already being set by initView,
 * since it attaches the adapter to it.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamDownDetailAdapter;
import com.fenlemex.agenttraining.bean.ExamListData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamListPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamListContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamDownActivity extends YxfzBaseActivity implements ExamListContract.ExamListIView, View.OnClickListener {

    private View view_back;
    private TextView text_title, text_number, text_fen, text_count, text_exam_type, text_paper_number;
    private RecyclerView recyclerView;
    private String id;
    private ExamDownDetailAdapter examDownDetailAdapter;
    /**
     * Starts as the empty list handed to the adapter; setData replaces it with the list from the
     * reply and passes that on through setListData.
     */
    private List<ExamListData.MessagemodelBean.ExamPaperListBean> exam_down_list;

    @Override
    protected int getContentViewResId() {
        return R.layout.exam_down_activity;
    }

    @Override
    protected void initView() {
        text_title = findViewById(R.id.name_tv);
        text_number = findViewById(R.id.text_exam_number);
        text_fen = findViewById(R.id.text_adopt_count);
        text_count = findViewById(R.id.text_score);
        text_exam_type = findViewById(R.id.text_exam_type);
        text_paper_number = findViewById(R.id.text_paper_number);
        recyclerView = findViewById(R.id.recycler_exam);
        view_back = findViewById(R.id.back_img);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    protected void initData() {
        // The adapter gets an empty list up front so the RecyclerView has something to bind before
        // the request returns.
        exam_down_list = new ArrayList<>();
        examDownDetailAdapter = new ExamDownDetailAdapter(this, exam_down_list);
        recyclerView.setAdapter(examDownDetailAdapter);
        // Is null if the launcher gave no "id" extra; the value goes into the params unchanged as
        // examID.
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("examID", id);
        params.put("usn", spUtil.getString("usn", ""));
        ExamListPresenter examListPresenter = new ExamListPresenter(this);
        examListPresenter.ExamListUrl("api/TrainExam/getMyTrainExamPaper", params);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    /**
     * Holds the last successful reply; it is assigned on the UI thread and read by setData
     * straight after.
     */
    private ExamListData examListData;

    @Override
    public void ExamListData(String message) {
        Gson gson = new Gson();
        CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A status of 1 means success; any other value shows the server's detail text as a
                // toast and leaves the screen as it was.
                if (codeData.getMessage() == 1) {
                    examListData = gson.fromJson(message, ExamListData.class);
                    setData();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    private void setData() {
        text_title.setText(examListData.getMessagemodel().getFName());
        text_number.setText("考试编号:" + examListData.getMessagemodel().getFNumber());
        text_fen.setText("通过分数:" + examListData.getMessagemodel().getFPassScore() + "分");
        text_count.setText(examListData.getMessagemodel().getFUserTotalScore() + "分");
        text_paper_number.setText("试卷数量(" + examListData.getMessagemodel().getExamPaperCount() + ")");

        // Equal scores count as passed: a total of 60 against a pass mark of 60 shows the gold
        // "passed" badge, while 59 shows the red one.
        if (examListData.getMessagemodel().getFUserTotalScore() >= examListData.getMessagemodel().getFPassScore()) {
            text_exam_type.setText("已通过");
            text_exam_type.setTextColor(Color.rgb(237, 184, 8));

        } else {
            text_exam_type.setText("未通过");
            text_exam_type.setTextColor(Color.rgb(255, 0, 0));

        }

        exam_down_list = examListData.getMessagemodel().getExamPaperList();
        examDownDetailAdapter.setListData(exam_down_list);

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
