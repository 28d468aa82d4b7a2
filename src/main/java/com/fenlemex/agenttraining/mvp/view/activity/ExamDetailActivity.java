/*
 * Shows one exam's header details and two result tabs, and drives the single action button that
 * starts, continues or auto-submits the exam. Each onResume sends the exam id and stored uid to
 * the presenter; the JSON reply comes back through ExamDetailData, which calls setData on the UI
 * thread. setData first derives remainingTime from the last answer time and the exam length, then
 * picks the button's label, colour and enabled state from the attempt counts and the exam status,
 * launching ExamActivity with type "2000" when no time is left. A one-second Handler loop in
 * startTime counts down on the button. Confirming the popup checks the camera permission and opens
 * FaceDisPhotoActivity with type "1000" or "3000". exam_detail_data, remainingTime, timeRunable
 * and the button's current text are the state these steps share.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.DeskViewPageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamDetailData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamDetailContract;
import com.fenlemex.agenttraining.mvp.view.fragment.ReportFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.StatFragment;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExamDetailActivity extends YxfzBaseActivity implements View.OnClickListener, ExamDetailContract.ExamDetailIView {
    /**
     * Header views, filled only by setData once a reply with message code 1 arrives.
     */
    private TextView text_title, text_number, text_exam_count, text_fraction, text_degree;
    private View view_back;
    /**
     * The confirm popup. It is replaced on every button tap, and dispatchTouchEvent reads it to
     * block touches while it is showing.
     */
    private PopupWindow window;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Exam id taken from the launching intent's "id" extra. It is sent as a request parameter and
     * returned by getID, and stays null if the extra is missing.
     */
    private String id;
    private DeskViewPageAdapter mAdapter;
    /**
     * The action button. Its text is also state: ApplyJurisdiction compares it with "开始考试" to
     * choose between a new start and a continued exam.
     */
    private TextView text_exam;
    /**
     * Created with the activity and bound to the main thread's Looper, so the countdown runnable
     * can update views directly.
     */
    private Handler mhandle = new Handler();
    /**
     * Countdown tick. It stays null until startTime creates it, and it is replaced on each
     * startTime call.
     */
    private Runnable timeRunable;
    // 当前剩余时间( 系统时间 - 上次作答时间  --> 考试时长 - 差值 = 当前剩余时间(/毫秒))
    private long remainingTime;
    /**
     * Parsed "messagemodel" from the last successful reply, and null before that. getRenID,
     * setData, the countdown and every launch path read it.
     */
    private ExamDetailData.MessagemodelBean exam_detail_data;

    @Override
    protected int getContentViewResId() {
        return R.layout.exam_detail_activity;
    }

    @Override
    protected void initView() {
        text_title = findViewById(R.id.name_tv);
        text_number = findViewById(R.id.yx_time);
        text_exam_count = findViewById(R.id.type);
        text_fraction = findViewById(R.id.score);
        text_degree = findViewById(R.id.times);
        view_back = findViewById(R.id.back_img);
        tabLayout = findViewById(R.id.tabLayout_exam);
        viewPager = findViewById(R.id.viewPager_exam);
        text_exam = findViewById(R.id.text_exam);
        text_exam.setEnabled(false);       //数据加载前禁止点击

    }

    @Override
    protected void initData() {
        // Read once. Later onResume calls reuse this id for every refetch.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only on create, lets the attempt count and exam status
        // change after the user returns from an exam screen. Each reply runs setData again.
        getData();
    }

    private void getData() {
        // Request body: the exam id plus the uid stored in spUtil, which defaults to "" when no
        // uid is saved.
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", spUtil.getString("uid", ""));
        // A new presenter is made per request. Its answer returns asynchronously through
        // ExamDetailData.
        new ExamDetailPresenter(this).ExamDetailUrl("api/Exams/Get", params);
    }

    /**
     * Returns the intent's exam id. It is null if the extra was absent.
     */
    public String getID() {
        return id;
    }

    /**
     * Concatenating with "" turns renid into a String. It needs exam_detail_data, so it works only
     * after the first successful reply.
     */
    public String getRenID() {
        return "" + exam_detail_data.getRenid();
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        text_exam.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.text_exam:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showPopupWindow() {
        // Inflated without a parent, so the popup's own MATCH_PARENT / WRAP_CONTENT sizes below
        // are the ones applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.exam_code_popup, null, false);
        // 创建一个PopupWindow
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setTouchable(true);
        // Dims the screen by lowering the whole activity window's alpha to 0.5. The dismiss
        // listener restores it to 1.
        backgroundAlpha(0.5f);     //设置半透明
        window.setBackgroundDrawable(new BitmapDrawable());   //只有先给PopupWindow设置空背景, 才能响应外面的返回事件。
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Shown vertically centred with no offset.
        window.showAtLocation(LayoutInflater.from(this).inflate(R.layout.exam_detail_activity, null), Gravity.CENTER_VERTICAL, 0, 0);

        TextView text_cancel = contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = contentView.findViewById(R.id.text_second_confirm);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Confirm starts the permission check and launch flow, then closes the popup. Cancel only
        // closes it.
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyJurisdiction();    //申请权限
                window.dismiss();
            }
        });
    }

    //弹出框显示时, 拦截所有触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch aimed at the activity while the popup is up, so only
        // the popup, which is its own window, reacts.
        if (window != null && window.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the alpha of the activity's whole window: 0.5 while the popup shows and 1 after it
     * closes. FLAG_DIM_BEHIND is added on each call and not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @Override
    public void ExamDetailData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    text_exam.setEnabled(true);
                    ExamDetailData examDetailData = gson.fromJson(message, ExamDetailData.class);
                    exam_detail_data = examDetailData.getMessagemodel();
                    setData();
                }
            }
        });
    }

    /**
     * Rebuilds the header, the tabs and the button state from exam_detail_data. It runs again on
     * each successful reply.
     */
    private void setData() {
        // 设置考试头部数据
        text_title.setText(exam_detail_data.getTitle());
        text_number.setText("考试编号:" + exam_detail_data.getExamNumber());
        text_exam_count.setText("试卷总分:" + exam_detail_data.getTotalscore() + "分");
        text_fraction.setText("通过分数:" + exam_detail_data.getPassscore() + "分");
        text_degree.setText("考试时长:" + exam_detail_data.getDtsj() + "分钟");

        // 设置中间选项卡的数据
        tabList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tabList.add("成绩");
        tabList.add("统计");

        fragmentList.add(new ReportFragment());
        fragmentList.add(new StatFragment());

        tabLayout.setupWithViewPager(viewPager);
        mAdapter = new DeskViewPageAdapter(getSupportFragmentManager(), this, fragmentList, tabList);
        viewPager.setAdapter(mAdapter);

        // 获取系统时间与上一次作答时间差值
        CalculationTimeDiffer();

        //(考试次数为0时start)
        if (exam_detail_data.getKscs() == 0){
            // 考试状态为考试中
            if (exam_detail_data.getKszt() == 2){
                //无剩余时间可提交试卷
                if (remainingTime <= 0){
                    text_exam.setText("考试无剩余时间,系统自动提交试卷");
                    text_exam.setBackgroundColor(Color.rgb(238,94,15));
                    text_exam.setEnabled(false);
                    Intent intent1 = new Intent(ExamDetailActivity.this, ExamActivity.class);
                    // Type "2000" with dtsj "0" is what the other auto-submit paths send too. It
                    // is launched from setData itself, so it fires on each reply while this state
                    // holds.
                    intent1.putExtra("type","2000");        // 将无剩余时间规定为2000,
                    intent1.putExtra("id", exam_detail_data.getSjid() + "");
                    intent1.putExtra("title", exam_detail_data.getTitle());
                    intent1.putExtra("renid", exam_detail_data.getRenid() + "");
                    intent1.putExtra("recid", exam_detail_data.getRecid() + "");
                    intent1.putExtra("kstg", exam_detail_data.getPassscore() + "");
                    intent1.putExtra("dtsj", "0");     //将倒计时时间记为0, 标记提交试卷
                    startActivity(intent1);
                }else {
                    text_exam.setText(" ");
                    text_exam.setBackgroundColor(Color.rgb(48,199,201));
                    text_exam.setEnabled(true);
                    // This branch guarantees remainingTime > 0, so startTime does create the
                    // runnable. The first tick runs after one second, so the label is a blank " "
                    // until then.
                    startTime();    //给出剩余时间
                    mhandle.postDelayed(timeRunable, 1000);
                }
            }else {
                // 立即考试
                text_exam.setText("开始考试");
                text_exam.setBackgroundColor(Color.rgb(59,140,255));
                text_exam.setEnabled(true);
            }
        }//(考试次数为0时over)

        // (考试次数不为0时start)
        else {
            //已考试次数不超过考试次数
            if (exam_detail_data.getUsekscs() <= exam_detail_data.getKscs()) {
                //若两者相等,则是已考试完成次数,则为灰色
                if (exam_detail_data.getUsekscs() < exam_detail_data.getKscs()) {
                    // 考试状态为考试中
                    if (exam_detail_data.getKszt() == 2) {
                        //无剩余时间可提交试卷
                        if (remainingTime <= 0){
                            text_exam.setText("考试无剩余时间,系统自动提交试卷");
                            text_exam.setBackgroundColor(Color.rgb(238,94,15));
                            text_exam.setEnabled(false);
                            Intent intent1 = new Intent(ExamDetailActivity.this, ExamActivity.class);
                            intent1.putExtra("id", exam_detail_data.getSjid() + "");
                            intent1.putExtra("type","2000");        // 将无剩余时间规定为2000, 否则为 3000
                            intent1.putExtra("title", exam_detail_data.getTitle());
                            intent1.putExtra("renid", exam_detail_data.getRenid() + "");
                            intent1.putExtra("recid", exam_detail_data.getRecid() + "");
                            intent1.putExtra("kstg", exam_detail_data.getPassscore() + "");
                            intent1.putExtra("dtsj", "0");     //将倒计时时间记为0, 标记提交试卷
                            startActivity(intent1);
                        }else {
                            text_exam.setText(" ");
                            text_exam.setBackgroundColor(Color.rgb(48,199,201));
                            text_exam.setEnabled(true);
                            startTime();    //给出剩余时间
                            mhandle.postDelayed(timeRunable, 1000);
                        }
                    } else {
                        // 立即考试
                        text_exam.setText("开始考试");
                        text_exam.setBackgroundColor(Color.rgb(59,140,255));
                        text_exam.setEnabled(true);
                    }
                } else {
                    // 考试状态为考试中
                    if (exam_detail_data.getKszt() == 2) {
                        //无剩余时间可提交试卷
                        if (remainingTime <= 0){
                            text_exam.setText("考试无剩余时间,系统自动提交试卷");
                            text_exam.setBackgroundColor(Color.rgb(238,94,15));
                            text_exam.setEnabled(false);
                            Intent intent1 = new Intent(ExamDetailActivity.this, ExamActivity.class);
                            intent1.putExtra("id", exam_detail_data.getSjid() + "");
                            intent1.putExtra("type","2000");        // 将无剩余时间规定为2000, 否则为 3000
                            intent1.putExtra("title", exam_detail_data.getTitle());
                            intent1.putExtra("renid", exam_detail_data.getRenid() + "");
                            intent1.putExtra("recid", exam_detail_data.getRecid() + "");
                            intent1.putExtra("kstg", exam_detail_data.getPassscore() + "");
                            intent1.putExtra("dtsj", "0");     //将倒计时时间记为0, 标记提交试卷
                            startActivity(intent1);
                        }else {
                            text_exam.setText(" ");
                            text_exam.setBackgroundColor(Color.rgb(48,199,201));
                            text_exam.setEnabled(true);
                            startTime();    //给出剩余时间
                            mhandle.postDelayed(timeRunable, 1000);
                        }
                    } else {
                        text_exam.setText("已超过考试次数");
                        text_exam.setBackgroundColor(Color.rgb(200,200,200));
                        text_exam.setEnabled(false);
                    }
                }
            }else {
                text_exam.setText("已超过考试次数");
                text_exam.setBackgroundColor(Color.rgb(200,200,200));
                text_exam.setEnabled(false);
            }
        } // (考试次数不为0时 over)
    }

    // 开始倒计时
    private void startTime() {
        if (remainingTime > 0){
            // 停止之前的倒计时, 避免重复计时
            mhandle.removeCallbacks(timeRunable);
            timeRunable = new Runnable() {
                @Override
                public void run() {
                    // Counts down by one second per tick instead of re-reading the clock. Example:
                    // 2500 ms left shows "0分1秒" (1500), then "0分0秒" (500). The next tick reaches
                    // -500 and submits.
                    remainingTime = remainingTime - 1000;
                    if (remainingTime <= 0) {
                        text_exam.setText("考试无剩余时间,系统自动提交试卷");
                        text_exam.setBackgroundColor(Color.rgb(238,94,15));
                        text_exam.setEnabled(false);
                        Intent intent1 = new Intent(ExamDetailActivity.this, ExamActivity.class);
                        intent1.putExtra("id", exam_detail_data.getSjid() + "");
                        intent1.putExtra("type","2000");        // 将无剩余时间规定为2000, 否则为 3000
                        intent1.putExtra("title", exam_detail_data.getTitle());
                        intent1.putExtra("renid", exam_detail_data.getRenid() + "");
                        intent1.putExtra("recid", exam_detail_data.getRecid() + "");
                        intent1.putExtra("kstg", exam_detail_data.getPassscore() + "");
                        intent1.putExtra("dtsj", "0");     //将倒计时时间记为0, 标记提交试卷
                        startActivity(intent1);
                    } else {
                        // Reposts only while time remains. The submit branch does not repost,
                        // which ends the loop.
                        mhandle.postDelayed(this, 1000);
                        String formatHMS = getFormatHMS(remainingTime);
                        text_exam.setText("继续考试 " + "剩余" + formatHMS);
                        text_exam.setBackgroundColor(Color.rgb(48,199,201));
                        text_exam.setEnabled(true);
                        Log.e("时间差值-----", remainingTime + "");
                    }
                }
            };
        }
    }

    /*
     *转换时间格式(分：秒)
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int m = (int) (time % 60);// 秒
        int f = (int) (time / 60);// 分
        String strtime = String.format("%1d分%1d秒", f, m);
        return strtime;
    }

    //获取系统时间与上次作答时间只差
    private void CalculationTimeDiffer() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // Formatting then re-parsing the current time drops milliseconds, so "now" has the same
        // whole-second precision as the answer-time string.
        String currTime = sDateFormat.format(curDate);     //格式化 YYYY-MM-dd HH:mm:ss
        long systemTime = getTimeStamp(currTime, "yyyy-MM-dd HH:mm:ss");   // 获取系统时间毫秒值
        Log.e("系统时间long值", systemTime + "");

        // The answer time is parsed in the device's default time zone. If it fails to parse,
        // getTimeStamp returns 0, the difference becomes the whole epoch time, and remainingTime
        // goes far below 0, which counts as no time left.
        long prevouTime = getTimeStamp(exam_detail_data.getAnswerTime(), "yyyy-MM-dd HH:mm:ss");  //上次作答时间
        Log.e("继续作答的 作答时间", prevouTime + "");

        long exam_time = exam_detail_data.getDtsj() * 60 * 1000;  //考试时长的毫秒值
        Log.e("考试时长转long", exam_time + "");


        long difference = systemTime - prevouTime;
        Log.e("系统时间减去作答时间", difference + "");

        remainingTime = exam_time - difference;
        Log.e("考试时长减去(系统时间减去作答时间的值)", remainingTime + "");
    }

    //获取时间戳
    public static long getTimeStamp(String time, String dateFormat) {
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long longtime = 0;
        try {
            longtime = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longtime;
    }

    // 相机权限请求码
    private static final int CAMERA_OK = 2000;

    /**
     * Permissions are checked at runtime only on API 23 and above. Only CAMERA is checked, but
     * three permissions are requested. The launch code appears three times: on an already-granted
     * camera, on older APIs, and after a granted request. A change to the extras must be made in
     * all three copies.
     */
    private void ApplyJurisdiction() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(ExamDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ExamDetailActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_OK);
            } else {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String currTime = sDateFormat.format(curDate);
                // A whole-second timestamp of now. It is sent as "systemTime" only with the
                // continue case, next to remainingTime.
                long currentTimeStart = getTimeStamp(currTime, "yyyy-MM-dd HH:mm:ss");

                // Stops the countdown before leaving. Otherwise a tick reaching zero would still
                // start ExamActivity while the user is on the next screen.
                mhandle.removeCallbacks(timeRunable);  //退出移除runable值

                Intent intent = new Intent(ExamDetailActivity.this, FaceDisPhotoActivity.class);
                intent.putExtra("DeskVideo", "3000");
                intent.putExtra("FObjectID", exam_detail_data.getSjid() + "");
                intent.putExtra("FObjectNumber", exam_detail_data.getExamNumber() + "");
                intent.putExtra("FObjectName", exam_detail_data.getTitle());
                intent.putExtra("renid", exam_detail_data.getRenid() + "");
                intent.putExtra("recid", exam_detail_data.getRecid() + "");
                intent.putExtra("kstg", exam_detail_data.getPassscore() + "");

                // type类型为: 1000:开始考试, 3000:继续考试中
                if (text_exam.getText().toString().trim().equals("开始考试")) {
                    intent.putExtra("type", "1000");     //开始考试, 标记为1000
                    intent.putExtra("dtsj", exam_detail_data.getDtsj() + ""); //将倒计时时间记为考试试卷的总分钟数, 标识开始新的试卷
                }else{
                    intent.putExtra("type", "3000");
                    intent.putExtra("dtsj", remainingTime + "");     //剩余时间(毫秒)
                    intent.putExtra("systemTime", currentTimeStart + "");     //系统时间
                    Log.e("现在的时间", currentTimeStart + "");
                }
                startActivity(intent);
            }
        } else {
            // Before API 23 the permissions are granted at install, so the launch goes ahead
            // without a check.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String currTime = sDateFormat.format(curDate);
            long currentTimeStart = getTimeStamp(currTime, "yyyy-MM-dd HH:mm:ss");

            mhandle.removeCallbacks(timeRunable);  //退出移除runable值


            Intent intent = new Intent(ExamDetailActivity.this, FaceDisPhotoActivity.class);
            intent.putExtra("DeskVideo", "3000");
            intent.putExtra("FObjectID", exam_detail_data.getSjid() + "");
            intent.putExtra("FObjectNumber", exam_detail_data.getExamNumber() + "");
            intent.putExtra("FObjectName", exam_detail_data.getTitle());
            intent.putExtra("renid", exam_detail_data.getRenid() + "");
            intent.putExtra("recid", exam_detail_data.getRecid() + "");
            intent.putExtra("kstg", exam_detail_data.getPassscore() + "");

            // type类型为: 1000:开始考试, 3000:继续考试中
            if (text_exam.getText().toString().trim().equals("开始考试")) {
                intent.putExtra("type", "1000");     //开始考试, 标记为1000
                intent.putExtra("dtsj", exam_detail_data.getDtsj() + ""); //将倒计时时间记为考试试卷的总分钟数, 标识开始新的试卷
            }else{
                intent.putExtra("type", "3000");
                intent.putExtra("dtsj", remainingTime + "");     //剩余时间(毫秒)
                intent.putExtra("systemTime", currentTimeStart + "");     //系统时间
                Log.e("现在的时间", currentTimeStart + "");
            }
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // Only the first result, CAMERA, is checked. The storage results do not affect the
                // launch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    String currTime = sDateFormat.format(curDate);
                    long currentTimeStart = getTimeStamp(currTime, "yyyy-MM-dd HH:mm:ss");

                    mhandle.removeCallbacks(timeRunable);  //退出移除runable值

                    Intent intent = new Intent(ExamDetailActivity.this, FaceDisPhotoActivity.class);
                    intent.putExtra("DeskVideo", "3000");
                    intent.putExtra("FObjectID", exam_detail_data.getSjid() + "");
                    intent.putExtra("FObjectNumber", exam_detail_data.getExamNumber() + "");
                    intent.putExtra("FObjectName", exam_detail_data.getTitle());
                    intent.putExtra("renid", exam_detail_data.getRenid() + "");
                    intent.putExtra("recid", exam_detail_data.getRecid() + "");
                    intent.putExtra("kstg", exam_detail_data.getPassscore() + "");

                    // type类型为: 1000:开始考试, 3000:继续考试中
                    if (text_exam.getText().toString().trim().equals("开始考试")) {
                        intent.putExtra("type", "1000");     //开始考试, 标记为1000
                        intent.putExtra("dtsj", exam_detail_data.getDtsj() + ""); //将倒计时时间记为考试试卷的总分钟数, 标识开始新的试卷
                    }else{
                        intent.putExtra("type", "3000");
                        intent.putExtra("dtsj", remainingTime + "");     //剩余时间(毫秒)
                        intent.putExtra("systemTime", currentTimeStart + "");     //系统时间
                        Log.e("现在的时间", currentTimeStart + "");
                    }
                    startActivity(intent);
                } else {
                    // On denial only a toast is shown. The countdown keeps running because it was
                    // not removed on this path.
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
            default:
                break;
        }
    }

    //退出移除runable值
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so a pending tick cannot fire after the screen is gone and start
        // ExamActivity.
        mhandle.removeCallbacks(timeRunable);

    }

}
