/*
 * Loads one message by the "id" extra through NetRequest.get with NI.MessageDetail(id), fills the
 * title, date and body views, and after a successful load sends a read mark through
 * NetRequest.post with the saved usn and the same id. The loading indicator is shown in onStart
 * and hidden in onFinish of the detail request; the read-mark request changes no view and only
 * logs its response.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.MessageBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 消息详情：按 "id" 加载一条消息，显示标题、时间和内容（HTML），并标记为已读。
 */
public class MessageDetail extends YxfzBaseActivity implements View.OnClickListener {

    private View view_back;
    private TextView text_title_bar;
    private TextView text_title;
    private TextView text_time;
    private TextView text_content;
    /**
     * Read once from the intent in initData and reused by both requests; null if the extra is
     * absent.
     */
    private String id;//消息ID

    @Override
    protected int getContentViewResId() {
        return R.layout.message_detail_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        text_title_bar = (TextView) findViewById(R.id.title_name);
        text_title = (TextView) findViewById(R.id.text_message_detail_title);
        text_time = (TextView) findViewById(R.id.text_message_detail_time);
        text_content = (TextView) findViewById(R.id.text_message_detail_content);
    }

    @Override
    protected void initData() {
        text_title_bar.setText("消息详情");
        id = getIntent().getStringExtra("id");
        Log.e("消息ID", "" + id);
        getDetailData();
    }

    private void getDetailData() {
        NetRequest.getInstance().get(mContext, NI.MessageDetail(id), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                Log.e("消息详情", response);
                Gson gson = new Gson();
                // Parsed first as CodeData only to read the status; Message 1 means the detail can
                // be parsed.
                CodeData codeData = gson.fromJson(response, CodeData.class);
                if (codeData.getMessage() == 1) {
                    // An anonymous TypeToken subclass keeps the generic argument MessageBean,
                    // which a plain class literal would lose to erasure, so Gson can build the
                    // nested messagemodel.
                    Type type = new TypeToken<BaseBean<MessageBean>>() {
                    }.getType();
                    BaseBean<MessageBean> result = gson.fromJson(response, type);
                    MessageBean messageBean = result.getMessagemodel();
                    text_title.setText(messageBean.getTitle());
                    text_time.setText("日期:" + messageBean.getPub_time());
                    // The body is HTML and is set only when present; otherwise the view keeps its
                    // layout text.
                    if (messageBean.getDetailed() != null) {
                        text_content.setText(Html.fromHtml(messageBean.getDetailed()));
                    }
                    // 已打开，标记为已读
                    browseMessage();
                } else {
                    // On any other status the server's detail text is shown and the message is not
                    // marked read.
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator shown in onStart once the request ends.
                dismissLoading();
            }
        });
    }

    /**
     * 标记已读 POST api/Notice/CheckIsBrowse {usn, noticeId}
     */
    private void browseMessage() {
        // The response is only logged; no view changes on success or failure.
        NetRequest.getInstance().post(mContext, NI.MessageBrowse(spUtil.getString("usn", ""), id), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                Log.e("消息已读", response);
            }

            @Override
            public void onFinish() {

            }
        });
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
}
