/*
 * Web view meant for layouts. It turns on JavaScript and keeps clicked links inside itself. The
 * settings are applied in the inflation constructor, which is its only constructor, so an instance
 * needs a Context and an AttributeSet.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * 布局里使用的X5浏览器控件：打开JavaScript，点开的链接留在本控件里打开
 */
public class X5WebView extends WebView {

    /**
     * 布局文件里加载时调用
     */
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Applies the settings as soon as the base view is constructed.
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // 返回false：链接由本WebView自己打开，不跳到外部浏览器
                return false;
            }
        });
    }
}
