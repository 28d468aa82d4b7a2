/*
 * Plays one video with the JZVideoPlayer widget, choosing the source from the intent's "type"
 * extra. "2000" plays the local file at FilePath full-screen in landscape, "3000" treats FilePath
 * as a URL, and any other value plays FilePath as a local file. initView resolves the source into
 * file or video_url, initData sets up and starts the player, and onDestroy releases playback.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

import java.io.File;

public class VideoViewActivity extends YxfzBaseActivity {

    private JZVideoPlayerStandard jzVideoPlayerStandard;
    private File file;
    private String video_url;

    @Override
    protected int getContentViewResId() {
        return R.layout.video_view_activity;
    }

    @Override
    protected void initView() {
        jzVideoPlayerStandard = findViewById(R.id.video_activty);
        // Type "2000" also hides the status bar and forces landscape before playback starts.
        if (getIntent().getStringExtra("type").equals("2000")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            file = new File(getIntent().getStringExtra("FilePath"));
        }else if(getIntent().getStringExtra("type").equals("3000")){
            video_url = getIntent().getStringExtra("FilePath");
        }else{
            String filePath = getIntent().getStringExtra("FilePath");
            file = new File(filePath);
        }

    }

    @Override
    protected void initData() {
        // These are static fields, so they apply to every JZVideoPlayer in the process, not just
        // this screen.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;  //横向全屏
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;  //非全屏时按重力感应竖向显示
        if(getIntent().getStringExtra("type").equals("3000")){
            jzVideoPlayerStandard.setUp(video_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        }else{
            jzVideoPlayerStandard.setUp(file.getPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        }
        jzVideoPlayerStandard.startVideo();
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the saved progress and releases all players when the screen is destroyed.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.goOnPlayOnPause();
        JZVideoPlayer.releaseAllVideos();
        if (JZVideoPlayer.backPress()) {
            return;
        }
    }

}
