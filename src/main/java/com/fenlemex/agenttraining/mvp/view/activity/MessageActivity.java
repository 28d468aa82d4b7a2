/*
 * Shows the system message list in a fragment container. initData sets the title and loads, and
 * onNewIntent stores the new intent with setIntent before loading again, so loadMessage reads the
 * "type" extra from the latest intent rather than the one that first created the page.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.SystemFragment;

/**
 * 消息页面，显示系统消息列表（SystemFragment）。
 * 从首页“更多”打开时没有参数；点击推送通知打开时带 "type"（推送类型），
 * 页面已在栈顶时（SINGLE_TOP）走 onNewIntent 重新加载。
 */
public class MessageActivity extends YxfzBaseActivity implements View.OnClickListener {

    private View view_back;
    private TextView text_title;
    private String type;//推送类型，可能为 null

    @Override
    protected int getContentViewResId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        text_title = (TextView) findViewById(R.id.title_name);
    }

    @Override
    protected void initData() {
        text_title.setText("消息");
        loadMessage();
    }

    /**
     * 重新放入一个系统消息列表，列表在创建时加载数据
     */
    private void loadMessage() {
        type = getIntent().getStringExtra("type");
        Log.e("消息类型", "" + type);
        // replace swaps in a new SystemFragment each time instead of stacking another, so repeated
        // loads keep one list in the container, freshly loaded.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_message, new SystemFragment())
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadMessage();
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
