/*
 * Shows a vertical list of training records. It uses the same flow as the exam list, with a
 * CourseAdapter and ReportBean. initView sets up the RecyclerView, and initData attaches an
 * adapter over an empty list before sending a single GET request. That request is built from the
 * stored "usn" string and the literal "0". A response whose "message" is 1 is parsed into
 * BaseListBean<ReportBean>, and its list goes to the adapter.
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
import com.fenlemex.agenttraining.adapter.CourseAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ReportBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TrainingResumeFragment extends YxfzBaseFragment {
    /*培训简历*/
    private View view_course;
    private RecyclerView recyclerView;
    private CourseAdapter mAdapter;
    private BaseListBean<ReportBean> mresult;
    private ArrayList<ReportBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means container's layout params are not used. The view is
        // stored for the findViewById call in initView.
        view_course = LayoutInflater.from(mContext).inflate(R.layout.course_report_fragment, null);
        return view_course;
    }

    @Override
    protected void initView() {
        // recyclerView must be set here before initData calls setAdapter on it.
        recyclerView = view_course.findViewById(R.id.recycler_course_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        // The adapter is created over an empty list so it exists before the asynchronous response
        // arrives.
        mAdapter = new CourseAdapter(mContext, mData);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // An empty string is sent when no "usn" is stored.
        NetRequest.getInstance().get(mContext, NI.GetPersonResume(spUtil.getString("usn", ""), "0"), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // This first parse only reads the "message" status. The typed parse happens only
                // after that status equals 1.
                JsonObject result = new Gson().fromJson(response, JsonObject.class);
                if (1 == result.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps ReportBean as the list element type through
                    // erasure.
                    Type type = new TypeToken<BaseListBean<ReportBean>>() {
                    }.getType();
                    mresult = gson.fromJson(response, type);
                    // mData is reassigned, not filled, so setData is what gives the adapter the
                    // new list.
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
