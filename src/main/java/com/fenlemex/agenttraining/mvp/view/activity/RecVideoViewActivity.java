/*
 * Plays a local video file full screen and in landscape with the JZVideo player. initView forces
 * full screen and landscape and reads the path from the Intent extra "FilePath". initData sets the
 * player's orientation fields and hands it the path. The back button, the system back key and
 * onDestroy all work through JZVideoPlayer's static controls.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.utils.JZVideoPlayerStandardCompletion;
import com.fenlemex.agenttraining.utils.ToastAlone;

import java.io.File;

public class RecVideoViewActivity extends YxfzBaseActivity {
    private File file;
    private JZVideoPlayerStandardCompletion mJZVideoCompletion;

    @Override
    protected int getContentViewResId() {
        return R.layout.recvideo_view_activity;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mJZVideoCompletion = (JZVideoPlayerStandardCompletion) findViewById(R.id.video_activty);
        String filePath = getIntent().getStringExtra("FilePath");
        // new File throws NullPointerException when the Intent carries no "FilePath".
        file = new File(filePath);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void initData() {
        // These are static fields, so these orientations apply to every JZVideoPlayer in the
        // process, not just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        mJZVideoCompletion.setUp(file.getPath(), 2, "");
        // The player's own back button shows a toast and closes the activity without checking
        // playback state.
        mJZVideoCompletion.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastAlone.show("视频保存相册成功");
                RecVideoViewActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the activity stays open.
        // Otherwise the normal back handling finishes it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As the activity ends, saved progress is cleared, paused playback is handled, and then
        // every player is released.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.goOnPlayOnPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void setListener() {

    }

}
