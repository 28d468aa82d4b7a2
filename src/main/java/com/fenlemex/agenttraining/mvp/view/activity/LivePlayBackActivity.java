/*
 * Plays recorded replays of a live session. The Intent's "playBackAddress" holds one or more video
 * URLs separated by ";". initData splits them into the list behind a RecyclerView and starts the
 * first one. Clicking a list item plays that entry in the same player under a numbered title.
 * onDestroy resets the video library's shared state.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.LiveBackAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

import java.util.ArrayList;

public class LivePlayBackActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private JZVideoPlayerStandard jzVideoPlayerStandard;
    private String playBackAddress;
    private ArrayList<String> stringList;
    private LiveBackAdapter liveBackAdapter;
    private RecyclerView recyclerView;

    @Override
    protected int getContentViewResId() {
        return R.layout.live_play_back_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.video_activty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_all_coure);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        stringList = new ArrayList<>();
        // An empty address leaves the list empty, so no video starts and the adapter receives an
        // empty list.
        playBackAddress = getIntent().getStringExtra("playBackAddress");
        // 回放地址以";"分隔
        if (playBackAddress.equals("")){
            Log.e("这是一条没有数据的Log","---------------");
        }else {
            // String.split drops trailing empty strings, so "a;b;" yields a and b, while "a;;b"
            // keeps an empty middle entry.
            String[] split = playBackAddress.split(";");
            for (int i = 0; i < split.length; i++) {
                stringList.add(split[i]);
            }
            // The first replay plays automatically, titled with index "01".
            startPlay(0, "01");
        }

        liveBackAdapter = new LiveBackAdapter(this, stringList);
        recyclerView.setAdapter(liveBackAdapter);

        adapterItemOnClick();
    }

    private void adapterItemOnClick() {
        liveBackAdapter.setOnItemClickListener(new LiveBackAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds a two-digit, 1-based label: position 0 gives "01", 8 gives "09" and 9
                // gives "10". Positions of 99 and above give three digits.
                if (position < 9) {
                  startPlay(position,"0" + (position + 1));
                } else {
                    startPlay(position,""+ (position+1));
                }
            }
        });
    }

    private void startPlay(int position,String video_position) {
        // These are static JZVideoPlayer fields, so setting them here affects every player in the
        // app: landscape in full screen, sensor-driven portrait otherwise.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        jzVideoPlayerStandard.setUp(stringList.get(position), 0, "直播回放视频" + video_position);
        jzVideoPlayerStandard.startVideo();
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears saved progress and releases the library's videos when this screen goes away,
        // since the player state is held statically.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.goOnPlayOnPause();
        JZVideoPlayer.releaseAllVideos();
        if (JZVideoPlayer.backPress()) {
        }
    }
}
