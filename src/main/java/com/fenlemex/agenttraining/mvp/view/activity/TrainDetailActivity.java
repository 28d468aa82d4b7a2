/*
 * Shows one training class: a header with its details, a sign-in QR entry and a questionnaire
 * entry, above a list of its courses. initView builds the header, and initData wires the adapter
 * and the presenter. Every onResume requests the class detail using the intent's id and the stored
 * usn. The presenter passes the raw JSON to TrainDetailData; on status 1 this stores the parsed
 * class in train_class_detail_data, runs setData and hands the course list to the adapter. setData
 * fills the header texts and enables the two header images from server times and counters, and the
 * click handlers read that same stored data.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.TrainDetailAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.TrainClassDetailData;
import com.fenlemex.agenttraining.mvp.presenter.train.TrainDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.train.contract.TrainDetailContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainDetailActivity extends YxfzBaseActivity implements View.OnClickListener, TrainDetailContract.TrainDetailIView {
    /**
     * Created in initData; getData uses it, so the first onResume has to come after initData.
     */
    private TrainDetailPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * 头布局
     */
    private View headView;
    private View view_back;
    private ImageView image_QR, image_question;
    /**
     * Null until the first successful response; the course click and the questionnaire click both
     * read it.
     */
    private TrainClassDetailData.MessagemodelBean train_class_detail_data;
    /**
     * Training class id from the launching intent, sent to the server as tcid.
     */
    private String id;
    private TextView train_detail_title, train_detail_achievement, train_detail_number,
            train_detail_people, train_detail_grade, text_detail_address, train_detail_time,
            text_train_detail_qian, text_train_wenjuan;
    private TrainDetailAdapter mAdapter;
    /**
     * Replaced by the server list on each successful load; the click listener reads this field, so
     * it indexes the list most recently given to the adapter.
     */
    private List<TrainClassDetailData.MessagemodelBean.TrainCourselistBean> trainCourseList;
    /**
     * Request code for the camera permission, matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 200;

    @Override
    protected int getContentViewResId() {
        return R.layout.train_detail_activity;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_train_detail);
        view_back = findViewById(R.id.back_img);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //通过LayoutInflater的inflate方法加载布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.train_detail_adapter_one, null);
        image_QR = headView.findViewById(R.id.image_QR_code);
        // Both header images start disabled so they can't be tapped before setData has data to
        // enable them; the questionnaire click reads train_class_detail_data, which is still null
        // at this point.
        image_QR.setEnabled(false);
        image_question = headView.findViewById(R.id.image_question);
        image_question.setEnabled(false);
        train_detail_title = headView.findViewById(R.id.train_detail_title);
        train_detail_number = headView.findViewById(R.id.train_detail_number);
        train_detail_people = headView.findViewById(R.id.train_detail_people);
        train_detail_grade = headView.findViewById(R.id.train_detail_grade);
        text_detail_address = headView.findViewById(R.id.text_detail_address);
        train_detail_time = headView.findViewById(R.id.train_detail_time);
        train_detail_achievement = headView.findViewById(R.id.train_detail_achievement);
        text_train_detail_qian = headView.findViewById(R.id.text_train_detail_qian);
        text_train_wenjuan = headView.findViewById(R.id.text_train_wenjuan);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        trainCourseList = new ArrayList<>();
        mAdapter = new TrainDetailAdapter(this, trainCourseList);
        recyclerView.setAdapter(mAdapter);
        // The header takes the first adapter row, which is why the click listener subtracts one
        // from the position.
        mAdapter.setHeaderView(headView);
        adapterItemOnClick();
        presenter = new TrainDetailPresenter(this);
    }

    private void adapterItemOnClick() {
        mAdapter.setOnItemClickListener(new TrainDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Formatting now to minutes and parsing it back drops the seconds, so the
                // comparison uses the same minute precision as the server strings; at 09:30:45
                // TimeNow equals the 09:30 value, so a course starting at "09:30" already counts
                // as open.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(System.currentTimeMillis());
                long TimeNow = getTimeStamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                // position - 1 maps the adapter row to the list index by skipping the header row,
                // so the first course is row 1 and index 0.
                long TimeStart = getTimeStamp(trainCourseList.get(position - 1).getTeachingstarttime(), "yyyy-MM-dd HH:mm");
                long TimeEnd = getTimeStamp(trainCourseList.get(position - 1).getTeachingendtime(), "yyyy-MM-dd HH:mm");
                // Type 0 allows a course only inside its start-to-end window; any other type only
                // blocks it after the end, so it can be opened before its start.
                if (train_class_detail_data.getTrainType() == 0) {
                    if (TimeNow < TimeStart) {
                        ToastAlone.show("课程未到学习时间");
                    } else if (TimeNow > TimeEnd) {
                        ToastAlone.show("课程已过学习时间");
                    } else {
                        Intent mIntent = new Intent(mContext, DeskDetailActivity.class);
                        mIntent.putExtra("id", trainCourseList.get(position - 1).getCourseid() + "");
                        mIntent.putExtra("photo", trainCourseList.get(position - 1).getLecturer_photo());
                        mIntent.putExtra("courseNumber", trainCourseList.get(position - 1).getCoursenumber() + "");
                        startActivity(mIntent);
                    }
                } else {
                    if (TimeNow > TimeEnd) {
                        ToastAlone.show("课程已过学习时间");
                    } else {
                        Intent mIntent = new Intent(mContext, DeskDetailActivity.class);
                        mIntent.putExtra("id", trainCourseList.get(position - 1).getCourseid() + "");
                        mIntent.putExtra("photo", trainCourseList.get(position - 1).getLecturer_photo());
                        mIntent.putExtra("courseNumber", trainCourseList.get(position - 1).getCoursenumber() + "");
                        startActivity(mIntent);
                    }
                }
            }
        });
    }

    /**
     * Requests the class detail; the result arrives in TrainDetailData.
     */
    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("tcid", id);
        params.put("usn", spUtil.getString("usn", ""));
        presenter.TrainDetailUrl("api/NewTrainClass/GetTrainClassDetail", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so sign-in counts and questionnaire state refresh
        // after coming back from scanning or answering.
        getData();
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        image_QR.setOnClickListener(this);
        image_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.image_QR_code:
                ApplyJurisdiction();
                break;
            case R.id.image_question:
                Intent intent1 = new Intent(this, AskWenJuanActivity.class);
                // Passes the questionnaire id and the class name to the questionnaire screen.
                intent1.putExtra("nodeid", train_class_detail_data.getQstID() + "");
                intent1.putExtra("title", train_class_detail_data.getTrainClassName());
                startActivity(intent1);

                break;
            default:
                break;
        }
    }

    /**
     * Opens the QR scanner. On API 23 and above it first asks for the camera permission if it is
     * not yet granted, and in that case the scanner is opened from onRequestPermissionsResult
     * instead.
     */
    private void ApplyJurisdiction() {
        //相机使用权限
        if (Build.VERSION.SDK_INT >= 23) {//android 6.0 需要动态申请权限
            int checkpermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            if (checkpermission != PackageManager.PERMISSION_GRANTED) {//未开启相机权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
            } else {
                Intent intent = new Intent(this, QRScanActivity.class);
                startActivity(intent);
            }
        } else {
            // Below API 23 the permission is granted at install time, so the scanner opens
            // directly.
            Intent intent = new Intent(this, QRScanActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意相机权限
                    Intent intent = new Intent(this, QRScanActivity.class);
                    startActivity(intent);
                } else {
                    ToastAlone.show("没有相机权限,无法使用二维码功能");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void TrainDetailData(String message) {
        final Gson gson = new Gson();
        // Parses the JSON twice: first only for the status code, then the full bean only when the
        // status is 1.
        CodeData codeData = gson.fromJson(message, CodeData.class);
        // Parsing happens on the calling thread; view and adapter updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other status leaves the screen and the stored data as they were.
                if (codeData.getMessage()==1) {
                    TrainClassDetailData trainClassDetailData = gson.fromJson(message, TrainClassDetailData.class);
                    train_class_detail_data = trainClassDetailData.getMessagemodel();
                    trainCourseList = train_class_detail_data.getTrainCourselist();
                    // setData runs before the adapter receives the new list.
                    setData();
                    mAdapter.setDatas(trainCourseList);
                }
            }
        });
    }

    /**
     * Fills the header from train_class_detail_data and decides whether the QR and questionnaire
     * images are clickable. It compares against the current time, so the result depends on when
     * the response arrives.
     */
    private void setData() {
        train_detail_title.setText(train_class_detail_data.getTrainClassName());
        train_detail_number.setText("培训编号:" + train_class_detail_data.getTrainClassNumber());
        train_detail_people.setText("参加人数:" + train_class_detail_data.getTrainPeopleNumber());
        if (train_class_detail_data.getTrainType() == 0) {
            train_detail_grade.setText("培训等级:通用");
        } else {
            train_detail_grade.setText("培训等级:" + train_class_detail_data.getTrainProductName());
        }
        text_detail_address.setText("培训地点:" + train_class_detail_data.getTrainAddress());
        train_detail_time.setText("培训时间:" + train_class_detail_data.getTrainBeginTime() + " 至 " +
                train_class_detail_data.getTrainEndTime());
        // With a questionnaire (QstID > 0), the score shows only once the questionnaire is
        // finished and the score is not -1; for example QstID 5, QstIsFinish 0 and score 88 give
        // "未录入". Without a questionnaire, only a score of -1 hides it.
        if (train_class_detail_data.getQstID() > 0) {
            if (train_class_detail_data.getQstIsFinish() == 0) {
                train_detail_achievement.setText("培训成绩:未录入");
            } else if (train_class_detail_data.getTrainScore() == -1) {
                train_detail_achievement.setText("培训成绩:未录入");
            } else {
                train_detail_achievement.setText("培训成绩:" + train_class_detail_data.getTrainScore() + "分");
            }
        } else {
            if (train_class_detail_data.getTrainScore() == -1) {
                train_detail_achievement.setText("培训成绩:未录入");
            } else {
                train_detail_achievement.setText("培训成绩:" + train_class_detail_data.getTrainScore() + "分");
            }
        }
        // With 3 training days and 2 sign-ins this shows "签到 2/3"; with no training days it shows
        // only "签到".
        if (train_class_detail_data.getTrainDayNumber() > 0) {
            text_train_detail_qian.setText("签到 " + train_class_detail_data.getSignNumber() + "/" + train_class_detail_data.getTrainDayNumber());
        } else {
            text_train_detail_qian.setText("签到");
        }
        // TimeStart and TimeEnd bound the class window; an unparseable time gives 0, which makes
        // an end look passed and a start look reached.
        long TimeEnd = getTimeStamp(train_class_detail_data.getTrainEndTime(), "yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        long TimeNow = getTimeStamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
        long TimeStart = getTimeStamp(train_class_detail_data.getTrainBeginTime(), "yyyy-MM-dd HH:mm");
        // The QR image is enabled only when now is within the class window, there are training
        // days, sign-ins are below the day count and IsSign is not 1; every other branch shows the
        // grey icon and disables it.
        if (TimeStart > TimeNow) {
            Glide.with(this).load(R.drawable.zxing_no_click).into(image_QR);
            image_QR.setEnabled(false);
        } else {
            if (TimeNow > TimeEnd) {
                Glide.with(this).load(R.drawable.zxing_no_click).into(image_QR);
                image_QR.setEnabled(false);
            } else {
                if (train_class_detail_data.getTrainDayNumber() == 0) {
                    Glide.with(this).load(R.drawable.zxing_no_click).into(image_QR);
                    image_QR.setEnabled(false);
                } else {
                    if (train_class_detail_data.getSignNumber() >= train_class_detail_data.getTrainDayNumber()) {
                        Glide.with(this).load(R.drawable.zxing_no_click).into(image_QR);
                        image_QR.setEnabled(false);
                    } else {
                        if (train_class_detail_data.getIsSign() == 1) {
                            Glide.with(this).load(R.drawable.zxing_no_click).into(image_QR);
                            image_QR.setEnabled(false);
                        } else {
                            Glide.with(this).load(R.drawable.qrcode).into(image_QR);
                            image_QR.setEnabled(true);
                        }
                    }
                }
            }
        }

        //问卷
        if (TimeNow > TimeEnd) {
            // The questionnaire opens only after the class has ended, when a questionnaire exists,
            // its end time is still ahead and it is unfinished; an answered one shows "问卷已作答". The
            // other disabled branches leave the label text as it was.
            if (train_class_detail_data.getQstID() > 0) {
                long TimeEnd1 = getTimeStamp(train_class_detail_data.getQstEndTime(), "yyyy-MM-dd HH:mm");
                if (TimeEnd1 > TimeNow) {
                    if (train_class_detail_data.getQstIsFinish() == 0) {
                        Glide.with(this).load(R.drawable.trainpaper).into(image_question);
                        image_question.setEnabled(true);
                        text_train_wenjuan.setText("培训问卷");
                    } else {
                        Glide.with(this).load(R.drawable.tratic_no_click).into(image_question);
                        image_question.setEnabled(false);
                        text_train_wenjuan.setText("问卷已作答");
                    }
                } else {
                    Glide.with(this).load(R.drawable.tratic_no_click).into(image_question);
                    image_question.setEnabled(false);
                }
            } else {
                Glide.with(this).load(R.drawable.tratic_no_click).into(image_question);
                image_question.setEnabled(false);
            }
        } else {
            Glide.with(this).load(R.drawable.tratic_no_click).into(image_question);
            image_question.setEnabled(false);
        }
    }

    /**
     * Parses timeStr with the given pattern in the device's default time zone and returns epoch
     * milliseconds. A ParseException is logged and 0 is returned, so a bad string sorts before any
     * real time.
     */
    public static long getTimeStamp(String timeStr, String format) {
        long time = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            time = dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
