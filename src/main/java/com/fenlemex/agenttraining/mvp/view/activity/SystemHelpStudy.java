/*
 * Shows one static help page with a title, a text body and a back button that closes the screen.
 * The base activity takes its layout from getContentViewResId; initView binds the views, initData
 * fills them, and setListener wires the back button. The sibling help screens subclass this one
 * and override only initData, so the bound views must already exist when initData runs.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

/**
 * 学习帮助页面（从关于页面打开，无参数）
 */
public class SystemHelpStudy extends YxfzBaseActivity implements View.OnClickListener {

    /**
     * Protected so the subclasses' initData can set the title and help text.
     */
    protected View view_back;
    protected TextView text_title;
    protected TextView text_help;

    @Override
    protected int getContentViewResId() {
        return R.layout.system_help_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        text_title = (TextView) findViewById(R.id.title_name);
        text_help = (TextView) findViewById(R.id.text_help_content);
    }

    /**
     * Depends on initView having bound text_title and text_help first.
     */
    @Override
    protected void initData() {
        text_title.setText("学习帮助");
        text_help.setText(R.string.help_study);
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
