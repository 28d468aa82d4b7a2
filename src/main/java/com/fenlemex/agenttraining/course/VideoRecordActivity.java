/*
 * Drives the recording screen: initData reads the material list and recording id from the intent
 * and binds the shared VideoManage preview to the SurfaceView, and the buttons page through
 * material images or toggle recording. Recording takes the camera VideoManage currently holds, so
 * a preview must be running for startRecord to succeed. rec_type drives the start button:
 * startRecord sets it to 2 only after CourseRecorder.start succeeds, and stopRecord or
 * releaseRecorder set it back to 1. A finished file is uploaded, and only a success code opens the
 * player.
 */
package com.fenlemex.agenttraining.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.RecordPhotoListAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.RecMaterialBean;
import com.fenlemex.agenttraining.course.UtilsR.CustomImageView;
import com.fenlemex.agenttraining.course.UtilsR.VideoManage;
import com.fenlemex.agenttraining.mvp.view.activity.RecVideoViewActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程录制页面：显示录制素材（上一页/下一页/列表），用摄像头和麦克风录制视频（CourseRecorder），
 * 结束录制后把视频上传到服务器，上传成功后在 RecVideoViewActivity 里播放。
 */
public class VideoRecordActivity extends YxfzBaseActivity implements View.OnClickListener {
    /**
     * 录制视频上传接口 {Usn, fid} + 视频文件
     */
    public static final String UPLOAD_URL = "api/CourserRecording/UploadCourseRecording";

    private ImageView image_close;//关闭
    private ImageView image_start;//开始/结束录制
    private ImageView image_list;//素材列表
    private ImageView image_pre;//上一页
    private ImageView image_next;//下一页
    private TextView text_index_list;//页码
    private RecyclerView recyclerView;
    private CustomImageView customImageView;//素材
    private SurfaceView mySurfaceMainView;//摄像头预览
    private VideoManage mVideoManage;
    private RecordPhotoListAdapter recordPhotoListAdapter;
    private ArrayList<RecMaterialBean> photoList;
    /**
     * Index into photoList of the page shown, kept within 0 to size-1 by the previous and next
     * checks; shown to the user one-based.
     */
    private int count_number = 0;//页码
    private int rec_type = 1;//1 未录制，2 录制中
    /**
     * Non-null only while a recording runs; cleared after every stop so releaseRecorder can tell
     * whether anything is left to stop.
     */
    private CourseRecorder recorder;
    /**
     * Request code for the microphone permission request.
     */
    private static final int AUDIO_OK = 301;
    private File videoFile;//录制的视频文件
    private String recid;//录制课程ID

    @Override
    protected int getContentViewResId() {
        return R.layout.video_record_activity;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customImageView = (CustomImageView) findViewById(R.id.ppt_image);
        mySurfaceMainView = (SurfaceView) findViewById(R.id.mySurfaceMainView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_video_live_photo_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        image_close = (ImageView) findViewById(R.id.close_rec);
        image_start = (ImageView) findViewById(R.id.start_rec);
        image_list = (ImageView) findViewById(R.id.list_rec);
        image_pre = (ImageView) findViewById(R.id.pre_rec);
        image_next = (ImageView) findViewById(R.id.next_rec);
        text_index_list = (TextView) findViewById(R.id.index_rectv);
    }

    @Override
    protected void initData() {
        // photoList must be present; later code calls size() and get() on it directly.
        photoList = (ArrayList<RecMaterialBean>) getIntent().getSerializableExtra("materialdata");
        recid = getIntent().getStringExtra("recid");
        mVideoManage = VideoManage.getInstance();
        // Binding the holder starts the preview, now or once the surface is created.
        mVideoManage.setSurfaceHolder(mySurfaceMainView.getHolder());

        recordPhotoListAdapter = new RecordPhotoListAdapter(this, photoList);
        recyclerView.setAdapter(recordPhotoListAdapter);
        recordPhotoListAdapter.setOnItemClickListener(new RecordPhotoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//点击item图片更新
                // Choosing an item hides the list and jumps straight to that page.
                recyclerView.setVisibility(View.GONE);
                count_number = position;
                showPage();
            }
        });
        // 显示第一页素材
        if (photoList.size() > 0) {
            showPage();
        }
    }

    /**
     * 显示当前页素材和页码
     */
    private void showPage() {
        text_index_list.setVisibility(View.VISIBLE);
        // Example: count_number 0 shows page "1".
        text_index_list.setText((count_number + 1) + "");
        // Loads the current page's material URL with Glide's memory cache left on and no
        // transition animation.
        Glide.with(this).load(photoList.get(count_number).getFMaterialURL()).skipMemoryCache(false).dontAnimate().into(customImageView);
    }

    @Override
    protected void setListener() {
        image_close.setOnClickListener(this);
        image_start.setOnClickListener(this);
        image_list.setOnClickListener(this);
        image_pre.setOnClickListener(this);
        image_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_rec:
                // A running recording is stopped without upload before the page closes.
                releaseRecorder();
                finish();
                break;
            case R.id.start_rec://开始/结束录制
                // The same button starts and stops; rec_type picks which.
                if (rec_type == 1) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
            case R.id.list_rec:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pre_rec:
                // Paging hides the list; at the first page a toast shows instead of moving.
                recyclerView.setVisibility(View.GONE);
                if (count_number > 0) {
                    count_number--;
                    showPage();
                } else {
                    ToastAlone.show("已经是第一页");
                }
                break;
            case R.id.next_rec:
                recyclerView.setVisibility(View.GONE);
                // With an empty list size()-1 is -1, so next never advances.
                if (count_number < photoList.size() - 1) {
                    count_number++;
                    showPage();
                } else {
                    ToastAlone.show("已经是最后一页");
                }
                break;
        }
    }

    /**
     * 开始录制：摄像头 + 麦克风（CourseRecorder），MP4 文件保存在应用的外部文件目录
     */
    private void startRecord() {
        // 录制详情页只申请了相机权限，麦克风权限在这里申请，允许后再点开始
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_OK);
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // mkdirs does nothing when the directory already exists.
        dir.mkdirs();
        // The millisecond timestamp gives each recording its own file name.
        videoFile = new File(dir, "rec_" + System.currentTimeMillis() + ".mp4");
        // Uses the camera the preview currently holds; CourseRecorder changes its preview size and
        // format.
        recorder = new CourseRecorder(mVideoManage.getCamera(), videoFile);
        try {
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("录制", "开始录制失败: " + e.getMessage());
            recorder = null;
            ToastAlone.show("录制失败,请检查相机和麦克风权限");
            return;
        }
        // State and icon change only after a successful start.
        rec_type = 2;
        image_start.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.rec_end));
        ToastAlone.show("开始录制");
    }

    /**
     * 结束录制并上传
     */
    private void stopRecord() {
        // The button returns to the start state before stopping, even if the result turns out
        // unusable.
        rec_type = 1;
        image_start.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.rec_start));
        // Blocks until the audio thread ends and the file is finalized.
        boolean recorded = recorder.stop();
        recorder = null;
        if (!recorded) {
            // 刚开始就结束时没有有效数据
            videoFile.delete();
            ToastAlone.show("录制时间过短");
            return;
        }
        Log.e("录制文件", videoFile.getAbsolutePath() + " " + videoFile.length());
        uploadVideo(videoFile);
    }

    /**
     * 放弃正在进行的录制（关闭、返回）
     */
    private void releaseRecorder() {
        // Stops without checking the result and without uploading; a second call does nothing
        // because recorder is then null.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
            rec_type = 1;
        }
    }

    /**
     * 上传录制的视频。OkHttp 回调不在主线程，界面操作放到 runOnUiThread
     */
    private void uploadVideo(final File file) {
        showLoading();
        // Form fields sent with the file: Usn from the saved "usn" preference, empty if absent,
        // and fid from the recid extra.
        Map<Object, Object> params = new HashMap<>();
        params.put("Usn", spUtil.getString("usn", ""));
        params.put("fid", recid);
        List<File> files = new ArrayList<>();
        files.add(file);
        OkHttpUtils.getInstance().postFile(UPLOAD_URL, params, files, new NetWorkCallBak() {
            @Override
            public void success(final String json) {
                Log.e("录制上传", json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Message 1 is the success code; any other value only shows the server's
                        // detail text.
                        CodeData codeData = new Gson().fromJson(json, CodeData.class);
                        ToastAlone.show(codeData.getMessageDetail());
                        if (codeData.getMessage() == 1) {
                            // 上传成功后播放刚录的视频（文件留在本机）
                            Intent intent = new Intent(VideoRecordActivity.this, RecVideoViewActivity.class);
                            // The player gets the local file path.
                            intent.putExtra("FilePath", file.getAbsolutePath());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastAlone.show("上传失败,请检查网络");
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面时摄像头预览会被释放，录制中的视频在这里结束并上传
        if (rec_type == 2) {
            // stopRecord clears recorder and rec_type, so onDestroy's releaseRecorder later has
            // nothing left to stop.
            stopRecord();
        }
    }

    @Override
    public void onBackPressed() {
        // Back discards a running recording instead of uploading it; finish then reaches onPause
        // with rec_type already 1.
        releaseRecorder();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Acts only if a recording is still open at this point.
        releaseRecorder();
    }
}
