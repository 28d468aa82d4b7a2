/*
 * Runs a full-screen live broadcast screen that shows slide images over a camera surface and, once
 * started, pushes the screen to a streaming URL. initData reads the push URL and the material list
 * from the launching Intent, configures the pusher and wires the list's item clicks. initView
 * sizes the control buttons from the display height. onClick drives start/stop, camera switching
 * and slide paging, sharing count_number as the current slide index with the list click handler.
 * onTouch on the slide image detects double taps that hide or show the controls, and close, back
 * and destroy all stop capture and pushing.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.RecordPhotoListAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.RecMaterialBean;
import com.fenlemex.agenttraining.course.UtilsR.CustomImageView;
import com.fenlemex.agenttraining.course.UtilsR.VideoManage;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.util.ArrayList;

/**
 * 直播推流页面
 */
public class LivePushActivity extends YxfzBaseActivity implements View.OnClickListener ,View.OnTouchListener {
    /**
     * Filled from the "pushUrl" Intent extra in initData and passed to startPusher when the
     * broadcast starts.
     */
    private String pushUrl;//推流url
    protected TXLivePushConfig mLivePushConfig;
    protected TXLivePusher mTXLivePusher;
    private ImageView image_close;//关闭
    private ImageView image_start;//开始直播
    private ImageView image_camera;//相机
    private ImageView image_list;//素材列表
    private ImageView image_pre;//上一页
    private ImageView image_next;//下一页
    private ImageView image_logo;//水印

    private TextView text_index_list;//页码
    private RecyclerView recyclerView;
    /**
     * 1 means not pushing and 2 means pushing; the start button flips between them, and the close
     * button resets it to 1.
     */
    private int live_type = 1;//直播开始标志
    /**
     * Zero-based index into photoList of the slide on screen; the page label always shows
     * count_number+1, so index 0 reads "1".
     */
    private int count_number = 0;//页码
    private int sign_number = 2;
    private RecordPhotoListAdapter recordPhotoListAdapter;
    private ArrayList<RecMaterialBean> photoList;
    /**
     * Shared instance from getInstance; it gets the main surface holder in initData, and the
     * camera button calls switchover on it.
     */
    private VideoManage mVideoManage;//双屏
    private SurfaceView mySurfaceMainView;//前屏
    private CustomImageView customImageView;
    @Override
    protected int getContentViewResId() {
        return R.layout.live_activity;
    }

    @Override
    protected void initView() {
        // Full screen plus keep-screen-on, so the display does not dim or sleep while a broadcast
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置窗口
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customImageView = (CustomImageView) findViewById(R.id.ppt_image);
        // Touches on the slide image go to onTouch, which uses them only for double-tap detection.
        customImageView.setOnTouchListener(this);
        image_logo = (ImageView)findViewById(R.id.water_logo);
        // Raises the watermark above its siblings so the slide image never covers it.
        image_logo.bringToFront();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_video_live_photo_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        image_close = (ImageView)findViewById(R.id.close_rec);
        image_start = (ImageView)findViewById(R.id.start_rec);//关闭和开始图片
        image_camera = (ImageView)findViewById(R.id.camera_rec);
        text_index_list = (TextView) findViewById(R.id.index_rectv);//页码
        image_list = (ImageView)findViewById(R.id.list_rec);
        image_pre = (ImageView)findViewById(R.id.pre_rec);
        image_next = (ImageView)findViewById(R.id.next_rec);

        WindowManager wm1 = this.getWindowManager();
        wm1.getDefaultDisplay().getWidth();//宽度
        int height1 =  wm1.getDefaultDisplay().getHeight();//高度
        float scale = mContext.getResources().getDisplayMetrics().density;
        Log.e("scale---",""+scale);
        // Seven square controls and eight 10dp gaps share the display height. For example, a
        // height of 1080 px at density 3 gives dip2px = 30, so (1080 - 30*8)/7 = 840/7 = 120 px
        // per side.
        int btW = (height1-(dip2px(getApplicationContext(),10))*8)/7;//控件是正方形 传入宽和高得参数相同
        Log.e("btW---",""+btW);
        Log.e("cambtW---",""+image_pre.getWidth());
        Log.e("cambtw---",""+image_pre.getMeasuredWidth());
        // The same LayoutParams object is set on all seven views below, so any later change to p
        // resizes every one of them.
        ViewGroup.LayoutParams p = image_pre.getLayoutParams();
        p.width = btW;
        p.height = btW;
        image_pre.setLayoutParams(p);
        image_next.setLayoutParams(p);
        image_list.setLayoutParams(p);
        image_camera.setLayoutParams(p);
        image_start.setLayoutParams(p);
        image_close.setLayoutParams(p);
        text_index_list.setLayoutParams(p);
    }
    /**
     * 根据手机的分辨率从(dp)的单位转成为(px)
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        pushUrl = getIntent().getStringExtra("pushUrl");
        photoList = new ArrayList<>();
        // The list comes from the "materialdata" extra, and this same object is handed to the
        // adapter. Paging, item clicks and the adapter therefore all index one list.
        photoList = (ArrayList<RecMaterialBean>) getIntent().getSerializableExtra("materialdata");
        mVideoManage = VideoManage.getInstance();
        mySurfaceMainView = (SurfaceView)findViewById(R.id.mySurfaceMainView);
        // Gives the main SurfaceView's holder to the shared VideoManage, which draws into it and
        // which the camera button later toggles.
        mVideoManage.setSurfaceHolder(mySurfaceMainView.getHolder());

        mTXLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        // Frame rate, a fixed bitrate (auto adjustment off) and GOP are all set on the config
        // before it is passed to the pusher below; changes made after setConfig are not passed on
        // here.
        mLivePushConfig.setVideoResolution(5);
        mLivePushConfig.setVideoFPS(30);
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setVideoBitrate(3000);
        mLivePushConfig.setVideoEncodeGop(5);
        mTXLivePusher.setConfig(mLivePushConfig);
        // Only logs. The meaning of each code matched here is given by its log text, and
        // onNetStatus ignores the statistics it receives.
        mTXLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event , Bundle bundle) {
                Log.e("状态码---------------",""+event);
                if (event == 1002){
                    Log.e("直播------------","[BaseRoom] 推流成功");
                }else if (event == -1301){
                    Log.e("直播------------","[BaseRoom] 推流失败：打开摄像头失败");
                }else if (event == -1302){
                    Log.e("直播------------","[BaseRoom] 推流失败：打开麦克风失败");
                }else if (event == -1307){
                    Log.e("直播------------","[BaseRoom] 推流失败：网络断开");
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        recordPhotoListAdapter = new RecordPhotoListAdapter(this,photoList);
        recyclerView.setAdapter(recordPhotoListAdapter);
        // Picking an item hides the list, shows that image and moves count_number to its position,
        // so later prev/next steps continue from the picked slide.
        recordPhotoListAdapter.setOnItemClickListener(new RecordPhotoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//点击item图片更新
                if (recyclerView.getVisibility() == View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                }
                // dontAnimate stops Glide from playing a transition into the custom view; the
                // memory cache stays enabled.
                Glide.with(LivePushActivity.this).load(photoList.get(position).getFMaterialURL()).skipMemoryCache(false).dontAnimate().into(customImageView);
                count_number = position;
                text_index_list.setVisibility(View.VISIBLE);
                text_index_list.setText((count_number+1)+"");
            }
        });

    }

    @Override
    protected void setListener() {
        image_close.setOnClickListener(this);
        image_start.setOnClickListener(this);
        image_camera.setOnClickListener(this);
        image_list.setOnClickListener(this);
        image_pre.setOnClickListener(this);
        image_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_rec:
                live_type = 1;
                mTXLivePusher.stopScreenCapture();
                mTXLivePusher.setPushListener(null);
                mTXLivePusher.stopPusher();
                finish();
                break;
            case R.id.start_rec://开始/结束直播
                Log.e("test","开始直播~");
                Toast.makeText(this,"开始直播",0).show();
                // Starting calls startPusher with the URL, then startScreenCapture, and swaps the
                // icon to the end image. Stopping swaps the icon back and tears down in the same
                // order as the close button.
                if (live_type == 1){
                    Log.e("pushUrl 推流开始",pushUrl);
                    mTXLivePusher.startPusher(pushUrl);
                    mTXLivePusher.startScreenCapture();
                    live_type = 2;
                    image_start.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.rec_end));
                }else if (live_type == 2){
                    live_type = 1;
                    image_start.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.rec_start));
                    mTXLivePusher.stopScreenCapture();
                    mTXLivePusher.setPushListener(null);
                    mTXLivePusher.stopPusher();
                }
                break;
            case R.id.camera_rec:
                mVideoManage.switchover();//切换前后屏
                break;
            case R.id.list_rec:
                if (recyclerView.getVisibility() == View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pre_rec:
                if (recyclerView.getVisibility() == View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                }
                text_index_list.setVisibility(View.VISIBLE);

                // At the first slide (index 0), only the label is refreshed and no image is
                // reloaded. Otherwise the index drops by one; for example, from 3 it goes to 2,
                // shows "3" and loads photoList.get(2).
                if(count_number <= 0){
                    if(count_number >= 0){
                        text_index_list.setText((count_number+1)+"");
                        count_number = 0;
                    }
                }else{
                    count_number --;
                    text_index_list.setText((count_number+1)+"");
                    Glide.with(this).load(photoList.get(count_number).getFMaterialURL()).skipMemoryCache(false).dontAnimate().into(customImageView);
                }
                break;
            case R.id.next_rec:
                if (recyclerView.getVisibility() == View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                }
                text_index_list.setVisibility(View.VISIBLE);

                // At the last index (for example, 4 of a 5-item list) a toast appears instead of
                // advancing. Otherwise the index rises by one and that slide is loaded.
                if(count_number == photoList.size()-1){
                    text_index_list.setText((count_number+1)+"");
                    ToastAlone.show("已经是最后一页");
                }else{
                    count_number++;
                    text_index_list.setText((count_number+1)+"");
                    Glide.with(this).load(photoList.get(count_number).getFMaterialURL()).skipMemoryCache(false).dontAnimate().into(customImageView);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mTXLivePusher.stopScreenCapture();
        mTXLivePusher.setPushListener(null);
        mTXLivePusher.stopPusher();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTXLivePusher.stopScreenCapture();
        mTXLivePusher.setPushListener(null);
        mTXLivePusher.stopPusher();
    }

    /**
     * Uptime of a pending first tap, or 0 when none is waiting; secondClickTime holds the later
     * tap's time for the comparison.
     */
    long firstClickTime=0;
    long secondClickTime=0;
    /**
     * True while the controls are visible; each detected double tap inverts it and the controls'
     * visibility.
     */
    boolean type_gone = true;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch ((event.getAction()))
        {
            case MotionEvent.ACTION_DOWN:
                Log.e("点击了--","---------------");
                if(firstClickTime>0){
                    secondClickTime=SystemClock.uptimeMillis();
                    if(secondClickTime-firstClickTime<500){
                        if (type_gone){
                            type_gone = false;
                            image_close.setVisibility(View.INVISIBLE);
                            image_start.setVisibility(View.INVISIBLE);
                            image_camera.setVisibility(View.INVISIBLE);
                            image_list.setVisibility(View.INVISIBLE);
                            image_pre.setVisibility(View.INVISIBLE);
                            image_next.setVisibility(View.INVISIBLE);
                            text_index_list.setVisibility(View.INVISIBLE);
                        }else{
                            type_gone = true;
                            image_close.setVisibility(View.VISIBLE);
                            image_start.setVisibility(View.VISIBLE);
                            image_camera.setVisibility(View.VISIBLE);
                            image_list.setVisibility(View.VISIBLE);
                            image_pre.setVisibility(View.VISIBLE);
                            image_next.setVisibility(View.VISIBLE);
                            text_index_list.setVisibility(View.VISIBLE);
                        }
                    }
                    firstClickTime=0;
                }
                firstClickTime=SystemClock.uptimeMillis();
                final long clickTime = firstClickTime;
                // After 500 ms the pending tap expires, but only if no newer tap replaced it. The
                // captured clickTime makes a stale runnable do nothing.
                customImageView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if(firstClickTime==clickTime){
                            firstClickTime=0;
                        }
                    }
                }, 500);
                break;
        }

        // Returning false leaves the event to the view's own handling; only ACTION_DOWN matters
        // here.
        return false;
    }
}
