// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePlayer). The real player pulls and decodes the stream
// (native code); this one records the URL and state, and after startPlay posts PLAY_EVT_PLAY_BEGIN to the play
// listener on the main looper. The last one made is reachable through last() for tests.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static TXLivePlayer last;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private String playUrl;
    private int playType;
    private boolean playing;
    private boolean paused;
    private int session;

    public TXLivePlayer(Context context) {
        last = this;
    }

    /** Test hook: the last player made. */
    public static TXLivePlayer last() {
        return last;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public ITXLivePlayListener getPlayListener() {
        return playListener;
    }

    public int startPlay(String url, int type) {
        playUrl = url;
        playType = type;
        playing = true;
        paused = false;
        final int started = ++session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && started == session && playListener != null) {
                    playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        session++;
        return 0;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }
}
