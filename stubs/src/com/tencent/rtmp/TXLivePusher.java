// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePusher). The real pusher encodes the screen/camera and
// streams it over RTMP (native code); this one records the push URL, config and state so the app's code runs.
// The last one made is reachable through last() for tests.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePusher {
    private static TXLivePusher last;

    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private String pushUrl;
    private boolean pushing;
    private boolean screenCapture;

    public TXLivePusher(Context context) {
        last = this;
    }

    /** Test hook: the last pusher made. */
    public static TXLivePusher last() {
        return last;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public ITXLivePushListener getPushListener() {
        return pushListener;
    }

    public int startPusher(String url) {
        pushUrl = url;
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void startScreenCapture() {
        screenCapture = true;
    }

    public void stopScreenCapture() {
        screenCapture = false;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isScreenCapture() {
        return screenCapture;
    }
}
