/*
 * Shows a single sign-up button for the course whose id comes from the host DeskDetailActivity. A
 * tap posts the user's usn, group id and the course id through StudyApplyPresenter, and the
 * presenter answers through StudyApplyData. That reply is parsed as CodeData, its detail text is
 * toasted, and on message 1 the statically registered UpdateDetailStateListener is told state 1.
 * The listener is static, so it is shared by every instance and must be set before a successful
 * reply arrives.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyApplyPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyApplyContract;
import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DeskApplyFragment extends YxfzBaseFragment implements View.OnClickListener, StudyApplyContract.StudyApplyIView {

    private View apply_view;
    private TextView text_apply;
    private String id;
    /**
     * Static, so one registration covers every instance of this fragment.
     */
    private static UpdateDetailStateListener updateDetailStateListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        apply_view = inflater.inflate(R.layout.apply_fragment, null, false);
        return apply_view;
    }

    @Override
    protected void initView() {
        text_apply = (TextView) apply_view.findViewById(R.id.text_apply_sign);
    }

    @Override
    protected void initData() {
        // The host must be a DeskDetailActivity; otherwise this cast fails. The course id is read
        // once here.
        DeskDetailActivity activity = (DeskDetailActivity) getActivity();
        id = activity.getID();
    }

    @Override
    protected void setListener() {
        text_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_apply_sign:
                Map<Object, Object> params = new HashMap<>();
                params.put("usn", spUtil.getString("usn", ""));
                params.put("cid", id);
                params.put("ugid", spUtil.getString("user_gid", ""));
                // A new presenter is created per tap; its result comes back through
                // StudyApplyData.
                new StudyApplyPresenter(this).StudyApplyUrl("http://train.example:8077/api/Course/postallowEntry", params);
                break;
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void StudyApplyData(String message) {
        Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        Activity hostActivity = getActivity();
        // A reply arriving after detachment is dropped, because no activity is left to post to.
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server's detail text is shown in every case, and the listener is notified
                // with state 1 only when message equals 1.
                ToastAlone.show(codeData.getMessageDetail());
                if (codeData.getMessage() == 1) {
                    updateDetailStateListener.updateDetailState(1);
                }
            }
        });
    }

    /**
     * 设置监听
     */
    public static void setUpdateDetailStateListener(UpdateDetailStateListener stateListener) {
        updateDetailStateListener = stateListener;
    }

    /**
     * 监听回调
     */
    public interface UpdateDetailStateListener {
        void updateDetailState(int state);
    }
}
