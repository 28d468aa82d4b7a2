/*
 * Plays a live stream full screen and reports how long it was watched. initView stamps the start
 * time and sizes the close button. initData reads the stream URL and live ID from the Intent and
 * starts a TXLivePlayer bound to the video view, which the lifecycle callbacks then pause and
 * resume. When the stream drops or ends, the play listener closes the screen. onDestroy then stops
 * the player, stamps the end time and posts both times, the live ID and the stored "usn" value to
 * the server.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LivePlayActivity extends YxfzBaseActivity implements View.OnClickListener {
    private TXCloudVideoView mView;
    private TXLivePlayer mLivePlayer;
    private String playUrl;
    /**
     * Bounds of the watch window, both formatted "yyyy-MM-dd HH:mm:ss" in the device's default
     * time zone. Start is set in initView, end in onDestroy, and submitLiveQLVBAdd sends both.
     */
    private String activity_start_time;
    private String activity_end_time;
    private ImageView close_rec;
    private String liveID;

    @Override
    protected int getContentViewResId() {
        return R.layout.live_play_activity;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        activity_start_time = format.format(curDate);

        mView = (TXCloudVideoView) findViewById( R.id.video_view);
        close_rec = (ImageView) findViewById(R.id.close_rec);
        // Drawn after its siblings so the close button stays on top of them.
        close_rec.bringToFront();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        float scale = mContext.getResources().getDisplayMetrics().density;
        Log.e("scale---",scale + "");
        int btW = 0;
        // The square side is the height minus eight 10 dp gaps, split into seven slots. For
        // example, with height 1080 px at density 3, 10 dp is 30 px, so 1080 - 240 = 840 and 840 /
        // 7 = 120 px.
        btW = (height - dip2px(getApplicationContext(),10)*8)/7;
        Log.e("btW---",btW + "");

        ViewGroup.LayoutParams p = close_rec.getLayoutParams();
        p.width = btW;
        p.height = btW;
        close_rec.setLayoutParams(p);
    }


    /**
     * Converts dp to pixels, rounding to the nearest integer by adding 0.5 before the int cast
     * truncates. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }



    @Override
    protected void initData() {
        // The loading indicator stays up until the listener receives PLAY_EVT_PLAY_BEGIN.
        showLoading();
        playUrl = getIntent().getStringExtra("playUrl");
         liveID = getIntent().getStringExtra("liveID");

        mLivePlayer = new TXLivePlayer(this);

        mLivePlayer.setRenderMode(1);
        mLivePlayer.setPlayerView(mView);

        mLivePlayer.startPlay(playUrl,0);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            // A network disconnect and a normal end are both treated as the live being over: a
            // toast, then finish(), which leads to onDestroy and the watch-record upload. Play
            // begin removes the loading indicator.
            @Override
            public void onPlayEvent(int event, Bundle param) {
                //直播播放已结束
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event ==TXLiveConstants.PLAY_EVT_PLAY_END) {//视频播放结束
                    ToastAlone.show("直播已经结束");
                   finish();
                }else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频播放开始
                    dismissLoading();
                    ToastAlone.show("直播已开始");
                }
            }

            @Override
            public void onNetStatus(Bundle param) {

            }
        });
    }

    @Override
    protected void setListener() {
        close_rec.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume stops the stream from playing while the screen is
        // hidden.
        mLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and the view destroyed before the upload starts, so the request
        // outlives the screen and its callback only logs or shows a toast.
        mLivePlayer.stopPlay(true);
        mView.onDestroy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        activity_end_time = format.format(curDate);
        submitLiveQLVBAdd();
    }

    //请求接口上传直播观看记录
    private void submitLiveQLVBAdd() {
        // Posts the watch record. A reply whose "message" is not 1 shows its "messageDetail" text;
        // a successful reply is only logged.
        NetRequest.getInstance().post(mContext, NI.GetLiveQLVBAdd(liveID,spUtil.getString("usn",""),activity_start_time,activity_end_time), new RequestHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Log.e("上传观看记录",result);
                JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                int state = jsonObject.get("message").getAsInt();
                if (state != 1) {
                   ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_rec:
                finish();
                break;
            default:
                break;
        }
    }
}
