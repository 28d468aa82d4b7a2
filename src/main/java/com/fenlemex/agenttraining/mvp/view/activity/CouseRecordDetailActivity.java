/*
 * Shows one recording task, identified by the "recid" intent extra, and decides whether recording
 * can start in VideoRecordActivity. initData fires two independent requests: the detail response
 * fills the views through setValueData, and the material response stores its list in materialData.
 * The start button opens a popup below API 21 or an instructions dialog otherwise. Confirming the
 * dialog goes on only when materialData is non-empty, then launches VideoRecordActivity with the
 * materials and recid, either directly or after the camera permission result. The two requests are
 * not ordered, so a confirm before the material response arrives finds the initial empty list and
 * does nothing.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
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
import com.fenlemex.agenttraining.bean.CourRecDetailBean;
import com.fenlemex.agenttraining.bean.RecMaterialBean;
import com.fenlemex.agenttraining.course.VideoRecordActivity;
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

public class CouseRecordDetailActivity extends YxfzBaseActivity implements View.OnClickListener{


    private View view_back;

    private ImageView rec_img;
    private TextView rec_title;
    private TextView rec_teacher;
    private TextView rec_teachertype;
    private TextView rec_desc;
    private TextView rec_desctitle;
    private TextView rec_starttime;
    private TextView rec_endtime;
    private Button btn_start_rec;



    private BaseBean<CourRecDetailBean> mresult;
    private CourRecDetailBean mDetailBean;
    private String recid;
    @Override
    protected int getContentViewResId() {
        return R.layout.course_rec_detail_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);

        rec_img = (ImageView) findViewById(R.id.rec_img);//课程封面
        rec_title = (TextView) findViewById(R.id.rec_title);//标题
        rec_teacher = (TextView) findViewById(R.id.rec_teacher);//讲师
        rec_teachertype = (TextView) findViewById(R.id.rec_teachertype);//讲师类型
        rec_desc = (TextView) findViewById(R.id.rec_desc);//简介
        rec_desctitle = (TextView) findViewById(R.id.rec_desctitle);//视频标题
        rec_starttime = (TextView) findViewById(R.id.rec_starttime);//录制开始时间
        rec_endtime = (TextView) findViewById(R.id.rec_endtime);//录制结束时间
        btn_start_rec = (Button) findViewById(R.id.btn_start_rec);//开始录制按钮
    }
    /**
     * Starts empty so the size check in the dialog works, and simply blocks recording, before the
     * material response arrives.
     */
    private ArrayList<RecMaterialBean> materialData;
    @Override
    protected void initData() {
        materialData = new ArrayList<>();
        // Used as the key for both requests and forwarded to VideoRecordActivity, so it must be
        // set before either request starts.
        recid = getIntent().getStringExtra("recid");
        getRecDetailData();
        getRecMaterialData();
    }
    private BaseListBean<RecMaterialBean> mateialesult;
    private void getRecDetailData(){
        NetRequest.getInstance().get(mContext, NI.GetCourseRecordDetail(recid), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Only a "message" of 1 counts as success; any other value shows the server's
                // "messageDetail" text as a toast.
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                //成功
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean<CourRecDetailBean>>() {
                    }.getType();
                    mresult = gson.fromJson(response, type);
                    mDetailBean = mresult.getMessagemodel();
                    // Views are filled only after a successful detail response; until then they
                    // keep their layout defaults.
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
    private void getRecMaterialData(){
        NetRequest.getInstance().get(mContext, NI.GetRecMaterialDetails(recid), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                //成功
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<BaseListBean<RecMaterialBean>>() {
                    }.getType();
                    mateialesult = gson.fromJson(response, type1);
                    // The materials are only stored, with no UI refresh; they are read later when
                    // the recording screen is launched.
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
     * Fills every view from mDetailBean, then sets the start button's text and colour by comparing
     * the current time with the recording window.
     */
    @SuppressLint("ResourceAsColor")
    protected void setValueData() {
        imageLoader.displayImage(mDetailBean.getFCover(), rec_img);
        rec_title.setText(mDetailBean.getFName());
        rec_teacher.setText(mDetailBean.getFRecorderUserName());
        // An empty teacher type gets placeholder text instead of a blank label; the same rule
        // applies to the description below.
        if (mDetailBean.getFRecorderUserType().equals("")) {
            rec_teachertype.setText("未知讲师类型");
        }else {
            rec_teachertype.setText(mDetailBean.getFRecorderUserType());
        }
        // The video title label reuses the course name, since the detail bean supplies no separate
        // title.
        rec_desctitle.setText(mDetailBean.getFName());
        if (mDetailBean.getFDescription().equals("")){
            rec_desc.setText("暂无简介");
        }else {
            rec_desc.setText(mDetailBean.getFDescription());
        }
        rec_starttime.setText(mDetailBean.getFStartTime());
        rec_endtime.setText(mDetailBean.getFEndTime());

        String starttime =mDetailBean.getFStartTime();
        String endtime =mDetailBean.getFEndTime();
        // Server times and the current time are all handled in the pattern "yyyy-MM-dd HH:mm", so
        // every comparison is made at minute precision.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowdate = new Date(System.currentTimeMillis());
        // The current time is formatted and parsed back to drop seconds. If the current minute
        // equals the start minute, neither branch below runs and the button keeps its layout text
        // and colour.
        String nowformatdate= simpleDateFormat.format(nowdate);
        try {
            Date startdate = simpleDateFormat.parse(starttime);
            Date nowdate1 = simpleDateFormat.parse(nowformatdate);
            if (nowdate1.getTime()>startdate.getTime()){
                Log.e("录制时间","当前时间大于");
                btn_start_rec.setText("请您开启录制");
                btn_start_rec.setBackgroundColor(Color.rgb(58,140,255));
            }else if (nowdate1.getTime()<startdate.getTime()){
                Log.e("录制时间","当前时间小于");
                btn_start_rec.setText("请您准备开启录制");
                btn_start_rec.setBackgroundColor(Color.rgb(245,176,27));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end check runs after the start check, so once the end minute has passed its "ended"
        // text and grey colour override either start branch. A ParseException in one block skips
        // only that block.
        try {
            Date enddate = simpleDateFormat.parse(endtime);
            Date nowdate1 = simpleDateFormat.parse(nowformatdate);
            if (nowdate1.getTime()>enddate.getTime()){
                Log.e("录制时间","当前时间大于");
                btn_start_rec.setText("录制已结束");
                btn_start_rec.setBackgroundColor(Color.rgb(200,200,200));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        btn_start_rec.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_start_rec:
                showPermissionPopupWindow();

                break;
            default:
                break;
        }
    }

    private void showPermissionPopupWindow() {
        // Below API 21 a popup is shown whose confirm text only closes this activity, so recording
        // cannot be reached from that branch.
        if (Build.VERSION.SDK_INT<21) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.record_permission_popup, null, false);
            final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(false);
            window.setFocusable(false);
            window.setTouchable(true);
            // Dims the window while the popup is up; the dismiss listener below restores full
            // opacity.
            backgroundAlpha(0.5f);
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
            text_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View chat = inflater.inflate(R.layout.video_activity, null);
            window.showAtLocation(chat, Gravity.CENTER_VERTICAL, 0, 0);
        }else {
            // From API 21 up, the recording notes are shown in a dialog whose positive button
            // leads to the permission check.
            String msgstr = "1.录制请勿插入耳机进行录制\n2.录制前请勿在后台开启过多任务";
            new AlertDialog.Builder(mContext).setTitle("录制说明").setMessage(msgstr)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With no materials loaded, confirming just closes the dialog and
                            // nothing starts.
                            if (materialData.size()>0){
                                getCameraPermission();
                            }
                        }
                    }).create().show();
        }


    }
    /**
     * 获取摄像头权限
     */
    private void getCameraPermission() {
        // Runtime permission is only requested from API 23 up; older versions launch the recorder
        // directly.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                // Only CAMERA is checked beforehand, but CAMERA, MOUNT_UNMOUNT_FILESYSTEMS and
                // WRITE_EXTERNAL_STORAGE are all requested under CAMERA_OK.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,Manifest.permission.WRITE_EXTERNAL_STORAGE},CAMERA_OK);
            } else {
                // The same two extras, "materialdata" and "recid", are built in three places, so
                // any key change must be made in all of them.
                Intent intent =new Intent(this, VideoRecordActivity.class);
                intent.putExtra("materialdata",materialData);
                intent.putExtra("recid",recid);
                startActivity(intent);
            }
        } else {
            Intent intent =new Intent(this, VideoRecordActivity.class);
            intent.putExtra("materialdata",materialData);
            intent.putExtra("recid",recid);
            startActivity(intent);
        }
    }

    /**
     * Request code that ties the permission request in getCameraPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 300;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // Only the first result, the camera grant, decides the outcome; the storage
                // results are ignored, and an empty array (such as a cancelled request) counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent =new Intent(this, VideoRecordActivity.class);
                    intent.putExtra("materialdata",materialData);
                    intent.putExtra("recid",recid);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. The flag is never cleared later;
     * only the alpha is reset, to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }





}
