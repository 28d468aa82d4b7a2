/*
 * Shows a web page with a title bar: initData puts the "title" extra in the header and loads the
 * "url" extra in the WebView, and the back view closes the activity.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

public class DeskH5Activity extends YxfzBaseActivity implements View.OnClickListener {
    private WebView webView;
    private String url;
    private View view_back;
    private TextView text_title;

    @Override
    public void onClick(View v) {
        // Back is the only view registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.y_message_detail;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.mWeb);
        view_back = findViewById(R.id.back_img);
        text_title = findViewById(R.id.title_name);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        text_title.setText(title);
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

        // Sets single-column layout on this WebView's settings, after loadUrl has already been
        // called.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }
}
