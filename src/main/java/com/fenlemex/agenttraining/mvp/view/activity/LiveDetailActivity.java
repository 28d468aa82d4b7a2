/*
 * Detail screen for one live course, identified by the "liveID" extra, with one button whose text,
 * colour and enabled state depend on who is viewing. initData requests the course details and,
 * when the "FAnchorUsn" extra matches the stored usn, also the material list. When the details
 * arrive, setValueData fills the views and sets the button. For the anchor, the button follows the
 * start time and FStates. For other users, it follows FStates and, when that is 1, a stream-status
 * request. A click sends the anchor through an instructions dialog and a permission check to
 * LivePushActivity, and sends others through a fresh stream-status check to LivePlayActivity.
 * mDetailBean and materialData are filled asynchronously, so the click handling reads whatever has
 * arrived by then.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.CourLiveDetailBean;
import com.fenlemex.agenttraining.bean.CourLiveStatesBean;
import com.fenlemex.agenttraining.bean.LiveStatessingleBean;
import com.fenlemex.agenttraining.bean.RecMaterialBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the course details and routes the anchor to pushing a stream and other users to playing
 * it.
 */
public class LiveDetailActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View view_back;
    private ImageView live_img;
    private TextView live_title, live_num, live_teacher, live_teacherype, live_desc, live_desctitle, live_starttime;
    private Button button_start_live;
    /**
     * The anchor usn taken from the launching intent as a string; it only decides whether the
     * material list is requested.
     */
    private String FAnchorUsn;
    private BaseBean<CourLiveDetailBean> mresult;
    private BaseBean<CourLiveStatesBean<LiveStatessingleBean>> mstatesResult;
    private BaseListBean<RecMaterialBean> mateialesult;
    /**
     * Stays null until the detail request succeeds; onClick ignores the live button until then.
     */
    private CourLiveDetailBean mDetailBean;
    /**
     * Null until the material request succeeds, and only requested for the anchor; the
     * instructions dialog moves on to getPermission only when this list is non-empty.
     */
    private ArrayList<RecMaterialBean> materialData;
    private TextView text_end_time;
    private String liveID;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 300;

    @Override
    protected int getContentViewResId() {
        return R.layout.live_detail_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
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
        // The extra is read as an int with default 0, so a missing extra becomes "0" and will not
        // match a non-zero stored usn.
        FAnchorUsn = "" + getIntent().getIntExtra("FAnchorUsn", 0);
        Log.e("------传值- ", "" + FAnchorUsn);
        //直播详细资料
        getLiveDetailData();

        //获取全部素材
        String spusn = spUtil.getString("usn", "");
        // This check uses the usn from the intent, while setValueData and onClick compare against
        // FAnchorUsn from the server's detail reply.
        if (FAnchorUsn.equals(spusn)) {
            Log.e("------- ", "相等获取全部素材");
            getLiveMaterialData();
        }
    }


    /**
     * @description 获取直播详细数据
     */
    private void getLiveDetailData() {
        // Each reply is first read as a plain JsonObject to check the "message" code; only a code
        // of 1 leads to the typed parse, and any other code shows the server's "messageDetail"
        // text as a toast.
        NetRequest.getInstance().get(mContext, NI.GetCourseLiveDetail(liveID), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = null;
                jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic arguments at runtime, so
                    // Gson can build the nested BaseBean<CourLiveDetailBean>.
                    Type type1 = new TypeToken<BaseBean<CourLiveDetailBean>>() {
                    }.getType();
                    LiveDetailActivity.this.mresult = gson.fromJson(response, type1);
                    mDetailBean = mresult.getMessagemodel();

                    // setValueData runs only from here, after mDetailBean is assigned, so it never
                    // sees a null detail bean.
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

    /**
     * @description 获取直播对的所有素材
     */
    private void getLiveMaterialData() {
        // The material list is only stored, with no UI update; it is read later by the
        // instructions dialog and passed to LivePushActivity.
        NetRequest.getInstance().get(mContext, NI.GetLiveMaterialDetails(liveID), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = null;
                jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<BaseListBean<RecMaterialBean>>() {
                    }.getType();
                    LiveDetailActivity.this.mateialesult = gson.fromJson(response, type1);
                    materialData = mateialesult.getMessagemodel();

                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Fills every detail view from mDetailBean and then sets the live button, taking the anchor
     * path when the server's FAnchorUsn equals the stored usn and the viewer path otherwise.
     */
    protected void setValueData() {
        imageLoader.displayImage(mDetailBean.getFCover(), live_img);
        live_title.setText(mDetailBean.getFTitle());
        live_num.setText(mDetailBean.getFNumber());
        live_teacher.setText(mDetailBean.getFAnchorUserName());
        // An empty anchor type is replaced by placeholder text; the same is done for an empty
        // content field below.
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
        // 判断当前账号的和直播者账号一样就可以开启直播，否则要观察流状态让其显示
        String spusn = spUtil.getString("usn", "");
        // The anchor usn is turned into a string with "" + so it can be compared with the stored
        // usn string.
        String liveusn = "" + mDetailBean.getFAnchorUsn();
        Log.e("------- ", "" + spUtil.getString("usn", ""));
        Log.e("------liveUsn- ", "" + mDetailBean.getFAnchorUsn());

        if (liveusn.equals(spusn)) {
            Log.e("------- ", "相等");
            //直播开始后才能开启直播
            String starttime = mDetailBean.getFStartTime();//获取开始时间
            // Both times are compared at minute precision. The current time is formatted and
            // parsed back so its seconds are dropped: 10:05:40 becomes 10:05, which equals a 10:05
            // start and counts as started.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date nowdate = new Date(System.currentTimeMillis());
            String nowformatdate = sdf.format(nowdate);//获取当前的时间
            Date date = null;
            Date nowdate1 = null;
            try {
                // A start time that is not in "yyyy-MM-dd HH:mm" form throws ParseException, which
                // is caught below, leaving the button as the layout defines it.
                date = sdf.parse(starttime);
                nowdate1 = sdf.parse(nowformatdate);
                if (nowdate1.getTime() >= date.getTime()) {
                    Log.e("录制时间", "当前时间大于");
                    //可以开启直播，可继续直播
                    int Fstates = Integer.valueOf(mDetailBean.getFStates());
                    if (Fstates == 0) {
                        Log.e("Fstates", "Fstates==0");
                        button_start_live.setText("请您开启直播");
                        button_start_live.setBackgroundColor(Color.rgb(58, 140, 255));
                        button_start_live.setEnabled(true);
                    } else if (Fstates == 1) {
                        Log.e("Fstates", "Fstates==1");
                        button_start_live.setText("您可继续直播");
                        button_start_live.setBackgroundColor(Color.rgb(48, 199, 201));
                        button_start_live.setEnabled(true);
                    }
                } else if (nowdate1.getTime() < date.getTime()) {
                    Log.e("录制时间", "当前时间小于");
                    button_start_live.setText("请您做好直播准备");
                    button_start_live.setBackgroundColor(Color.rgb(245, 176, 27));
                    button_start_live.setEnabled(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            //如果不相等的话，获取流状态直播才能开启
            Log.e("-------  ", "不相等");
            // Viewer path: FStates 0 means the live has not been opened, so the button is
            // disabled; 1 triggers a stream-status request; other values leave the button
            // unchanged.
            int Fstates = Integer.valueOf(mDetailBean.getFStates());
            if (Fstates == 0) {
                button_start_live.setText("直播尚未开启");
                button_start_live.setBackgroundColor(Color.rgb(245, 176, 27));
                button_start_live.setEnabled(false);
            } else if (Fstates == 1) {
                //请求流状态
                NetRequest.getInstance().get(mContext, NI.GetCourseLiveGetStatus(mDetailBean.getFStreamID()), new RequestHandler() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        JsonObject jsonObject = null;
                        jsonObject = new Gson().fromJson(response, JsonObject.class);
                        if (1 == jsonObject.get("message").getAsInt()) {
                            Gson gson = new Gson();
                            Type type1 = new TypeToken<BaseBean<CourLiveStatesBean<LiveStatessingleBean>>>() {
                            }.getType();
                            LiveDetailActivity.this.mstatesResult = gson.fromJson(response, type1);
                            List<LiveStatessingleBean> outputlist = mstatesResult.getMessagemodel().getOutput();
                            // An empty output list is treated like a stream that has not started,
                            // so the button is disabled with the waiting text.
                            if (outputlist.size() > 0) {
                                int realStates = Integer.valueOf(mstatesResult.getMessagemodel().getOutput().get(0).getStatus());
                                // Stream status 0 or 3 keeps the viewer waiting with a disabled
                                // orange button; any other status enables the blue watch button. A
                                // reply whose message is not 1 leaves the button unchanged.
                                if (realStates == 0 || realStates == 3 ) {
                                    button_start_live.setText("请等待讲师开启直播");
                                    button_start_live.setBackgroundColor(Color.rgb(245, 176, 27));
                                    button_start_live.setEnabled(false);
                                } else {
                                    button_start_live.setText("观看直播");
                                    button_start_live.setBackgroundColor(Color.rgb(58, 140, 255));
                                    button_start_live.setEnabled(true);
                                }
                            }else {
                                button_start_live.setText("请等待讲师开启直播");
                                button_start_live.setBackgroundColor(Color.rgb(245, 176, 27));
                                button_start_live.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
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
        switch (v.getId()) {
            case R.id.back_img://返回键
                finish();
                break;

            case R.id.btn_start_live://开启直播
                // Clicks before the detail reply has arrived do nothing, because both branches
                // below read mDetailBean.
                if (mDetailBean == null) {
                    break;
                }
                String spusn = spUtil.getString("usn", "");
                String liveusn = "" + mDetailBean.getFAnchorUsn();
                Log.e("------- ", "" + spUtil.getString("usn", ""));
                Log.e("------liveUsn- ", "" + mDetailBean.getFAnchorUsn());
                Log.e("------- ", "判断usn");
                // The anchor check is repeated against the server's usn here, so the click path
                // matches the button state set in setValueData.
                if (spusn.equals(liveusn)) {
                    showPermissionPopupWindow();
                } else {
                    getLivePreIsOnstates();
                }
                break;

        }
    }

    /**
     * Below API 21 this shows a popup whose confirm text closes the activity, dimming the window
     * to 0.5 and restoring it to 1.0 when the popup is dismissed. On API 21 and above it shows an
     * instructions dialog whose confirm button continues to getPermission.
     */
    private void showPermissionPopupWindow() {
        if (Build.VERSION.SDK_INT < 21) {
            final View contentView = LayoutInflater.from(this).inflate(R.layout.record_permission_popup, null, false);
            PopupWindow mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setTouchable(true);
            backgroundAlpha(0.5f);//0.0-1.0
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // popupWindow隐藏时恢复屏幕正常透明度
                    backgroundAlpha(1.0f);
                }
            });

            TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
            text_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            mPopupWindow.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.video_activity, null), Gravity.CENTER_VERTICAL, 0, 0);

        } else {
            //先弹出提示框，同意后，判断权限，然后决定下一步操作
            String msgstr = "1.请尽量不要使用耳机进行直播\n2.直播前请勿在后台开启过多任务";
            new AlertDialog.Builder(mContext)
                    .setTitle("直播说明")
                    .setMessage(msgstr)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming does nothing when the material list is null or empty, so
                            // the anchor can start pushing only after materials have loaded.
                            if (materialData != null && materialData.size() > 0) {
                                getPermission();
                            }
                        }
                    })
                    .create().show();
        }
    }


    /**
     * 获取流状态
     */
    private void getLivePreIsOnstates() {
        // Stream status is fetched again at click time instead of reusing the result from
        // setValueData, so the decision reflects the stream's current state.
        NetRequest.getInstance().get(mContext, NI.GetCourseLiveGetStatus(mDetailBean.getFStreamID()), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = null;
                jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<BaseBean<CourLiveStatesBean<LiveStatessingleBean>>>() {
                    }.getType();
                    LiveDetailActivity.this.mstatesResult = gson.fromJson(response, type1);
                    List<LiveStatessingleBean> outputlist = mstatesResult.getMessagemodel().getOutput();
                    // -1 marks "no status". With an empty output list, or a reply whose message is
                    // not 1, nothing happens and no toast is shown.
                    int realStates = -1;
                    if (outputlist.size() > 0) {
                        realStates = Integer.valueOf(mstatesResult.getMessagemodel().getOutput().get(0).getStatus());
                        if (realStates == 0 || realStates == 3 ) {
                            ToastAlone.show("直播尚未开始");
                        } else {
                            // The play URL and the course ID are handed to the player screen.
                            Intent intent = new Intent(LiveDetailActivity.this, LivePlayActivity.class);
                            intent.putExtra("playUrl", mDetailBean.getFPlayUrl());
                            intent.putExtra("liveID", mDetailBean.getFID());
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

    /**
     * @description 开启直播
     */
    private void getPermission() {
        // Opens the push screen once camera and microphone are available. API 23 and above needs
        // runtime permission checks, while API 21 and 22 grant permissions at install time and
        // start the push screen directly.
        if (Build.VERSION.SDK_INT < 21) {
            final View contentView = LayoutInflater.from(this).inflate(R.layout.record_permission_popup, null, false);
            PopupWindow mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setTouchable(true);
            backgroundAlpha(0.5f);//0.0-1.0
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // popupWindow隐藏时恢复屏幕正常透明度
                    backgroundAlpha(1.0f);
                }
            });

            TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
            text_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            mPopupWindow.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.video_activity, null), Gravity.CENTER_VERTICAL, 0, 0);

        } else if (Build.VERSION.SDK_INT > 22) {
            // CAMERA and RECORD_AUDIO are checked. When either is missing, all four permissions
            // are requested here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO}, CAMERA_OK);

            } else {
                // Both permissions are already granted, so the push screen starts immediately with
                // the push URL and the material list.
                Intent intent = new Intent(LiveDetailActivity.this, LivePushActivity.class);
                intent.putExtra("pushUrl", mDetailBean.getFPushUrl());
                intent.putExtra("materialdata", materialData);
                startActivity(intent);

            }
        } else {

            Intent intent = new Intent(LiveDetailActivity.this, LivePushActivity.class);
            intent.putExtra("pushUrl", mDetailBean.getFPushUrl());
            intent.putExtra("materialdata", materialData);
            startActivity(intent);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // The CAMERA and RECORD_AUDIO results, at their positions in the request array,
                // decide whether the push screen opens. The other results are not read.
                if (grantResults.length > 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(LiveDetailActivity.this, LivePushActivity.class);
                    intent.putExtra("pushUrl", mDetailBean.getFPushUrl());
                    intent.putExtra("materialdata", materialData);
                    startActivity(intent);
                } else {
                    // Any denial, or a cancelled request, only shows a toast; the user must click
                    // the button again to retry.
                    Toast.makeText(mContext, "请开启相机.麦克风权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }


    /**
     * @description 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window: the popups set 0.5 while shown and
        // 1.0 on dismiss. FLAG_DIM_BEHIND is added on every call and is never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


}
