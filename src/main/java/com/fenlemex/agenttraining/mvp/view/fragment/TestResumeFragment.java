/*
 * Shows a vertical list of exam records. initView attaches a LinearLayoutManager, and initData
 * binds an ExamResuAdapter to an empty list, then sends one GET request. On success, the response
 * is parsed into a BaseListBean and its list is handed to the adapter. The request is built from
 * the stored "usn" string and the literal "1".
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
import com.fenlemex.agenttraining.adapter.ExamResuAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ExamResumeBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TestResumeFragment extends YxfzBaseFragment {
    private View view_exam;
    private RecyclerView recyclerView;
    private ExamResuAdapter mAdapter;
    private BaseListBean<ExamResumeBean> mresult;
    private ArrayList<ExamResumeBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so container's layout params are not applied
        // to the root. view_exam is kept because initView looks up the RecyclerView inside it.
        view_exam = LayoutInflater.from(mContext).inflate(R.layout.exam_report_fragment, null);
        return view_exam;
    }

    @Override
    protected void initView() {
        // initView has to run before initData, because initData sets the adapter on this
        // recyclerView.
        recyclerView = view_exam.findViewById(R.id.recycler_exam_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list, so the screen can render before any response
        // arrives.
        mData = new ArrayList<>();
        mAdapter = new ExamResuAdapter(mContext, mData);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // When "usn" is not stored, "" is used instead.
        NetRequest.getInstance().get(mContext, NI.GetPersonResume(spUtil.getString("usn", ""), "1"), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed twice: first into a loose JsonObject just to read the
                // "message" code, then into the typed bean below.
                JsonObject result = new Gson().fromJson(response, JsonObject.class);
                // For any other message value the list is left as it was, with nothing shown to
                // the user.
                if (1 == result.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic argument ExamResumeBean,
                    // which a plain class literal would erase.
                    Type type = new TypeToken<BaseListBean<ExamResumeBean>>() {
                    }.getType();
                    mresult = gson.fromJson(response, type);
                    // mData now points at the parsed list rather than the list passed to the
                    // adapter's constructor, so the adapter gets the new list only through
                    // setData.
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
