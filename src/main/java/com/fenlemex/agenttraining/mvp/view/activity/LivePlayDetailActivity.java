/*
 * Shows the details of one live session and decides whether its main button opens the live player
 * or the replay player. initData reads the live ID, a live-or-replay flag and a title type from
 * the Intent, then fetches the session detail. On success, setValueData fills the views and sets
 * the button's text, colour and enabled state. A click on the button either checks the stream's
 * current status with the server before opening LivePlayActivity, or opens LivePlayBackActivity
 * with the replay addresses.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CourLiveDetailBean;
import com.fenlemex.agenttraining.bean.CourLiveStatesBean;
import com.fenlemex.agenttraining.bean.LiveStatessingleBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LivePlayDetailActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private TextView title_Name;
    private ImageView live_img;
    private TextView live_title, live_num, live_teacher, live_teacherype, live_desc, live_desctitle, live_starttime;
    private Button button_start_live;
    private String liveID;
    /**
     * The parsed detail reply; its message model is the same object kept in mDetailBean, which
     * stays null until the request succeeds.
     */
    private BaseBean<CourLiveDetailBean> mresult;
    private CourLiveDetailBean mDetailBean;
    private BaseBean<CourLiveStatesBean<LiveStatessingleBean>> mstatesResult;
    private TextView text_end_time;
    /**
     * Read from the Intent with default 0. A value of 1 selects live mode and any other value
     * selects replay mode, in both setValueData and onClick.
     */
    private int liveStates;

    @Override
    protected int getContentViewResId() {
        return R.layout.live_detail_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        title_Name = (TextView) findViewById(R.id.title_name);
        live_img = (ImageView) findViewById(R.id.live_img);
        live_title = (TextView) findViewById(R.id.live_title);
        live_num = (TextView) findViewById(R.id.live_num);
        live_teacher = (TextView) findViewById(R.id.live_teacher);
        live_teacherype = (TextView) findViewById(R.id.live_teacherype);
        live_desc = (TextView) findViewById(R.id.live_desc);
        live_desctitle = (TextView) findViewById(R.id.live_desctitle);
        live_starttime = (TextView) findViewById(R.id.live_starttime);
        button_start_live = (Button) findViewById(R.id.btn_start_live);
        text_end_time = (TextView) findViewById(R.id.live_enttime);
    }

    @Override
    protected void initData() {
         liveID = getIntent().getStringExtra("liveID");
         liveStates = getIntent().getIntExtra("liveStates", 0);
         // "type" only sets the header text, "1" for live and anything else for replay; it is
         // independent of liveStates.
         if (getIntent().getStringExtra("type").equals("1")){
             title_Name.setText("正在直播");
         }else {
             title_Name.setText("直播回放");
         }
        getLiveDetailData();
    }

    //---------------------------------------------------------------------
    //获取直播间等数据信息
    //---------------------------------------------------------------------
    private void getLiveDetailData() {
        // The reply is first read as a generic JsonObject to check "message". A value of 1 means
        // success, and the body is then parsed again into the typed bean; any other value shows
        // "messageDetail".
        NetRequest.getInstance().get(mContext, NI.GetCourseLiveDetail(liveID), new RequestHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                int state = jsonObject.get("message").getAsInt();
                if (1 == state) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson
                    // builds a CourLiveDetailBean instead of a map.
                    Type type = new TypeToken<BaseBean<CourLiveDetailBean>>() {
                    }.getType();
                    mresult = gson.fromJson(result, type);
                    mDetailBean = mresult.getMessagemodel();
                    setValueData();

                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    protected void setValueData() {
        imageLoader.displayImage(mDetailBean.getFCover(), live_img);
        live_title.setText(mDetailBean.getFTitle());
        live_num.setText(mDetailBean.getFNumber());
        live_teacher.setText("讲师: " + mDetailBean.getFAnchorUserName());
        // An empty teacher type or an empty description falls back to placeholder text.
        if (mDetailBean.getFAnchorUserType().equals("")) {
            live_teacherype.setText("未知讲师类型");
        } else {
            live_teacherype.setText(mDetailBean.getFAnchorUserType());
        }
        live_desctitle.setText(mDetailBean.getFTitle());
        if (mDetailBean.getFContent().equals("")) {
            live_desc.setText("暂无简介");
        } else {
            live_desc.setText(mDetailBean.getFContent());
        }

        live_starttime.setText(mDetailBean.getFStartTime());
        text_end_time.setText(mDetailBean.getFEndTime());
        // In live mode the button follows the server's FStates, parsed as a decimal string: 0
        // disables it as not started, 1 enables watching, and any other value disables it as
        // ended. Even when enabled, a click still queries the stream status.
        if (liveStates == 1){
            //正在直播
            int FStates = Integer.valueOf(mDetailBean.getFStates()).intValue();
            if (FStates == 0){
                button_start_live.setText("直播尚未开启");
                button_start_live.setBackgroundColor(Color.rgb(0xf5,0xb0,0x1b));
                button_start_live.setEnabled(false);
            }else if (FStates == 1) {
                button_start_live.setText("观看直播");
                button_start_live.setBackgroundColor(Color.rgb(0x3a,0x8c,0xff));
                button_start_live.setEnabled(true);
            }else {
                button_start_live.setText("直播已结束");
                button_start_live.setBackgroundColor(Color.rgb(0xc8,0xc8,0xc8));
                button_start_live.setEnabled(false);
            }
        }else {
            //回放

            if (mDetailBean.getFPlayBackAddress().equals("")){
                // In replay mode the button is enabled only when a replay address exists.
                button_start_live.setText("直播无回放视频");
                button_start_live.setBackgroundColor(Color.rgb(0xc8,0xc8,0xc8));
                button_start_live.setEnabled(false);
            }else {
                button_start_live.setText("观看回放");
                button_start_live.setBackgroundColor(Color.rgb(0x3a,0x8c,0xff));
                button_start_live.setEnabled(true);
            }
        }

    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        button_start_live.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_start_live:
               // Clicks are ignored until the detail reply has arrived, because both branches read
               // mDetailBean.
               if (mDetailBean == null){
                   break;
               }
               if (liveStates == 1){
                   //正在直播
                   //请求接口判断直播是否已经开始
                   getLivePreIsOnstates();
               }else {
                  //回放
                   if (mDetailBean.getFPlayBackAddress().equals("")){
                       ToastAlone.show("暂无直播回放数据");
                   }else {
                       // Passes the raw ";"-separated address string, which LivePlayBackActivity
                       // splits itself.
                       Intent intent = new Intent(LivePlayDetailActivity.this,LivePlayBackActivity.class);
                       intent.putExtra("playBackAddress",mresult.getMessagemodel().getFPlayBackAddress());
                       startActivity(intent);
                   }

               }
                break;
            default:
                break;
        }
    }
    private void getLivePreIsOnstates() {
        // Queries the stream status by FStreamID rather than by the live ID used for the detail
        // request.
        NetRequest.getInstance().get(mContext, NI.GetCourseLiveGetStatus(mDetailBean.getFStreamID()), new RequestHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                // Unlike the detail request, a reply whose message is not 1 is silently ignored
                // here.
                int state = jsonObject.get("message").getAsInt();
                if (1 == state) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean<CourLiveStatesBean<LiveStatessingleBean>>>() {
                    }.getType();
                    mstatesResult = gson.fromJson(result, type);
                   List<LiveStatessingleBean> outputlist = mstatesResult.getMessagemodel().getOutput();
                   // An empty output list leaves the screen unchanged with no message; only the
                   // first entry is checked.
                   if (outputlist.size()>0){
                       //已经关闭结束或者是尚未开启的情况下
                       int realStates = Integer.valueOf(mstatesResult.getMessagemodel().getOutput().get(0).getStatus());
                       // Statuses 0 and 3 both block playback. Any other value, for example 1,
                       // opens the player with FPlayUrl and FID, which LivePlayActivity reads as
                       // playUrl and liveID.
                       if (realStates == 0 || realStates == 3 ){
                           ToastAlone.show("直播尚未开始");
                       }else {
                           Intent intent = new Intent(LivePlayDetailActivity.this,LivePlayActivity.class);
                           intent.putExtra("playUrl",mDetailBean.getFPlayUrl());
                           intent.putExtra("liveID",mDetailBean.getFID());
                           startActivity(intent);
                       }
                   }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
