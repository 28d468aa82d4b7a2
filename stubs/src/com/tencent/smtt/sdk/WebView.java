// Stand-in for the Tencent X5 (TBS) SDK's WebView (com.tencent.smtt.sdk.WebView). Without the downloaded X5 core the
// real one falls back to the system WebView; this one is the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
