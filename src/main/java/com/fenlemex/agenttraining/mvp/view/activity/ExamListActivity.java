/*
 * Lists the papers of one exam under a header showing the exam's name and number, using the same
 * endpoint and params as the result screen. initView reads the exam id and inflates the header.
 * initData builds ExamListAdapter around an empty list, attaches the header, starts the request
 * and sets a click listener that opens ExamDetailActivity for the tapped paper. The reply is
 * checked through CodeData and, on a status of 1, parsed again as ExamListData to fill the header
 * and replace the adapter's list.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExamListAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamListData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamListPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamListContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamListActivity extends YxfzBaseActivity implements View.OnClickListener, ExamListContract.ExamListIView {
    private View view_back;
    private RecyclerView recyclerView;
    private String id;
    private ExamListAdapter examListAdapter;
    /**
     * Replaced by the reply's list once data arrives; the click listener reads from whatever list
     * this field holds at the moment of the click.
     */
    private List<ExamListData.MessagemodelBean.ExamPaperListBean> examPaperList;
    private View headView;
    private TextView text_head_title, text_head_number;

    @Override
    protected int getContentViewResId() {
        return R.layout.exam_list_activity;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        view_back = findViewById(R.id.back_img);
        recyclerView = findViewById(R.id.recycler_exam_list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Inflated with no parent so it is not attached here; the adapter shows it as its first
        // row through setHeaderView.
        headView = LayoutInflater.from(this).inflate(R.layout.head_exam_list, null);
        text_head_title = headView.findViewById(R.id.text_head_exam_list_title);
        text_head_number = headView.findViewById(R.id.text_head_exam_list_number);
    }

    @Override
    protected void initData() {
        examPaperList = new ArrayList<>();
        examListAdapter = new ExamListAdapter(this, examPaperList);
        examListAdapter.setHeaderView(headView);
        recyclerView.setAdapter(examListAdapter);
        getData();

        examListAdapter.setOnItemClickListener(new ExamListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ExamListActivity.this, ExamDetailActivity.class);
                // The header takes adapter position 0, so the paper for a row is at index
                // position-1; for example, the first paper row, position 1, reads index 0. The
                // numeric FID is turned into a String by concatenation.
                intent.putExtra("id", examPaperList.get(position-1).getFID() + "");
                startActivity(intent);
            }
        });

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void ExamListData(String message) {
        Gson gson = new Gson();
        CodeData codeData = gson.fromJson(message, CodeData.class);
        // Parsing runs on the calling thread, and only the view updates are moved onto the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any status other than 1 shows the server's detail as a toast and leaves the
                // header and the list unchanged.
                if (codeData.getMessage() == 1) {
                    ExamListData examListData = gson.fromJson(message, ExamListData.class);
                    ExamListData.MessagemodelBean exam_detail_data = examListData.getMessagemodel();
                    text_head_title.setText(exam_detail_data.getFName());
                    text_head_number.setText(exam_detail_data.getFNumber());
                    examPaperList = exam_detail_data.getExamPaperList();
                    examListAdapter.setListData(examPaperList);
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }
}
