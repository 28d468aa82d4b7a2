/*
 * Plays one video from the "content_url" extra in a full-screen window, with the "type" extra as
 * its title, using the JZVideoPlayer library. Playback starts as soon as the data is set up. It
 * pauses in onStop, resumes in onResume and releases all players in onDestroy.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.utils.JZVideoPlayerStandardCompletion;

public class EnclosureVideoActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private JZVideoPlayerStandardCompletion jzVideoPlayerStandard;
    private String video_url, type;
    private TextView title_name;
    private RelativeLayout relativeLayout;
    private int onClick = 1;


    @Override
    protected int getContentViewResId() {
        return R.layout.enclosure_video_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        jzVideoPlayerStandard = findViewById(R.id.enclosure_video);
        title_name = findViewById(R.id.title_name);
        relativeLayout = findViewById(R.id.relative_title);
    }

    @Override
    protected void initData() {
        //设置全屏的状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        video_url = getIntent().getStringExtra("content_url");
        type = getIntent().getStringExtra("type");
        title_name.setText(type);
        // These are static fields of JZVideoPlayer, so from here on they apply to every player:
        // landscape in full screen, sensor-driven portrait otherwise.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Clearing saved progress for this URL makes the video start from the beginning rather
        // than from a stored position.
        JZVideoPlayer.clearSavedProgress(this, video_url);
        jzVideoPlayerStandard.setUp(video_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        jzVideoPlayerStandard.startVideo();
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has handled the press itself, so the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayerStandard.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears saved progress for all URLs; the player is then paused and every
        // video is released.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.goOnPlayOnPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Going back to portrait adds the full-screen window flag again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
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
