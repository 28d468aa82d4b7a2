/*
 * Captures one photo with the device camera, lets the user review or retake it, then uploads a
 * downsized JPEG with user and course or exam identifiers and moves to the next screen when the
 * server reports success. The preview surface's callback opens the camera through the shared
 * CameraManger singleton, onPause releases it and onResume reopens it once the surface is valid.
 * The shutter button ends in onPictureTaken, which mirrors and rotates the frame, writes it to
 * disk and keeps its path in the field bitmap. Confirming reloads that file at reduced size, saves
 * a second copy and hands it to StudyPhotoPresenter. The reply comes back through StudyPhotoData,
 * and the same DeskVideo extra that chose the upload fields also chooses its branch.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.StudyDetailData;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyPhotoPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyPhotoContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.camera.CameraManger;
import com.fenlemex.agenttraining.utils.camera.FocusView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The activity is its own click listener, camera picture and autofocus callback, and presenter
 * view, so every callback below lands on this one instance and shares its fields.
 */
public class FaceDisPhotoActivity extends YxfzBaseActivity implements View.OnClickListener, Camera.PictureCallback, Camera.AutoFocusCallback, StudyPhotoContract.StudyPhotoIView {

    private SurfaceView surfaceView;
    private TextView text_photo;
    private ImageView image_type, image_photo;
    private int screenWidth;
    private int screenHeight;
    /**
     * Holds either "4:3" or "16:9", set once in initData from the display metrics.
     */
    private String screenRate;
    private TextView text_again, text_confirm;
    private String cID;
    private String courseNumber;
    private String courseName;
    /**
     * Overwritten in initView by the "type" extra; when that is not "1000", systemTime is also
     * read and later used to shorten the remaining time passed on as dtsj.
     */
    private String type = "";
    private ImageView image_delete_out;
    private String fObjectID;
    private String fObjectNumber;
    private String fObjectName;
    private String renid;
    private String recid;
    private String kstg;
    private String dtsj;
    /**
     * Parsed as a long in StudyPhotoData and subtracted from the current time in milliseconds;
     * read only when type is non-null and not "1000".
     */
    private String systemTime;
    /**
     * Chooses both the upload fields in onClick and the follow-up screen in StudyPhotoData; only
     * "1000", "2000" and "3000" lead anywhere.
     */
    private String deskVideo;
    private ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> mData;
    private SurfaceHolder holder;
    private FocusView focusView;
    /**
     * Absolute path of the full-size rotated photo written in onPictureTaken, not a Bitmap; null
     * until a picture is taken or if that save failed.
     */
    private String bitmap;


    @Override
    protected int getContentViewResId() {
        return R.layout.face_dis_photo_activity;
    }

    @Override
    protected void initView() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The permission request is asynchronous, so a grant is handled later in
        // onRequestPermissionsResult, which calls reopenCamera because the surface may already
        // exist by then.
        ApplyJurisdiction();

        surfaceView = findViewById(R.id.surface_photo);
        text_photo = findViewById(R.id.text_photo);
        image_type = findViewById(R.id.image_type);
        image_photo = findViewById(R.id.image_photo);
        text_again = findViewById(R.id.text_again);
        text_confirm = findViewById(R.id.text_confirm);

        // Initial capture state: live preview and overlay shown, result image hidden;
        // onPictureTaken and the retake button toggle these same views.
        surfaceView.setVisibility(View.VISIBLE);
        image_type.setVisibility(View.VISIBLE);
        image_photo.setVisibility(View.GONE);
        image_delete_out = (ImageView) findViewById(R.id.image_delete_out);
        Intent intent = getIntent();
        mData = (ArrayList) intent.getSerializableExtra("mData");
        Bundle bundle = intent.getExtras();
        // DeskVideo is read here from the extras bundle and read again below through
        // getStringExtra; both calls read the same extra.
        deskVideo = bundle.getString("DeskVideo");
        cID = bundle.getString("cID");
        courseNumber = bundle.getString("courseNumber");
        courseName = bundle.getString("courseName");
        deskVideo = getIntent().getStringExtra("DeskVideo");
        fObjectID = getIntent().getStringExtra("FObjectID");
        fObjectNumber = getIntent().getStringExtra("FObjectNumber");
        fObjectName = getIntent().getStringExtra("FObjectName");
        renid = getIntent().getStringExtra("renid");
        recid = getIntent().getStringExtra("recid");
        kstg = getIntent().getStringExtra("kstg");
        dtsj = getIntent().getStringExtra("dtsj");
        type = getIntent().getStringExtra("type");
        // systemTime is only needed when type is not "1000", matching the branch in StudyPhotoData
        // that computes the remaining time from it.
        if (type != null) {
            if (!type.equals("1000")) {
                systemTime = getIntent().getStringExtra("systemTime");
            }
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(160, 160);
        focusView = new FocusView(this);
        focusView.setLayoutParams(param);

    }

    /**
     * Storage permissions are asked for in the same dialog, but only when camera permission is
     * missing, so they are never requested on their own.
     */
    private void ApplyJurisdiction() {//判读运行时的权限

        if (Build.VERSION.SDK_INT > 22) {//大于等于6.0的为新版本,新版本需要运行时判断权限
            //判断用户是否开启了调用摄像头权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_OK);
            }
        }
    }
    /**
     * Request code that ties the requestPermissions call to its case in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 200;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK://摄像头权限请求结果
                // Only the first result, which belongs to CAMERA in the requested array, decides
                // whether the camera is reopened; the storage results are not checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reopenCamera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
        }
    }


    /**
     * Set in onPause after the camera is destroyed and cleared by a successful reopenCamera; while
     * false, onResume leaves opening to surfaceCreated.
     */
    private boolean cameraReleased;

    private void reopenCamera() {
        // Opening needs a live surface; if it is not valid yet nothing happens, cameraReleased
        // stays true, and surfaceCreated opens the camera later.
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            CameraManger.getInstance().openCamera(holder, this, getPreviewDegree(this));
            // Same order as the surface callback: open first, then apply parameters for the full
            // screen size.
            CameraManger.getInstance().setCameraParameters(screenWidth, screenHeight);
            cameraReleased = false;
        }
    }

    @Override
    protected void initData() {
        // Relies on surfaceView having been bound in initView; registering the callback here is
        // what drives the first camera open.
        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        holder.addCallback(new SurfaceCallBack());
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Full display size in pixels, also passed to setCameraParameters from both surfaceChanged
        // and reopenCamera.
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        screenRate = getSurfaceViewSize(screenWidth, screenHeight);
        setSurfaceViewSize(screenRate);
    }

    /**
     * Classifies the screen by long side over short side, so orientation doesn't matter. For
     * 1080x1920 the ratio is 1.78, which is 0.45 away from 1.33, so the result is "16:9"; 768x1024
     * gives 1.33 and "4:3".
     */
    public String getSurfaceViewSize(int width, int height) {
        String sizeType;
        float standerRate = 1.33f;
        if (equalRate(Math.max(width, height), Math.min(width, height), standerRate)) {//比例是4:3
            sizeType = "4:3";
        } else {//比例是16:9
            sizeType = "16:9";
        }
        return sizeType;
    }

    /**
     * True when width/height lies within 0.2 of rate, so with 1.33 any ratio from 1.13 to 1.53
     * counts as a match, 3:2 at 1.5 included. The cast to float keeps the division from being
     * truncated.
     */
    public boolean equalRate(int width, int height, float rate) {
        boolean appraly = false;
        float r = (float) width / height;
        if (Math.abs(r - rate) <= 0.2) {
            appraly = true;
        } else {
            appraly = false;
        }
        return appraly;
    }

    /**
     * Only the height is changed; the width keeps whatever the layout gave it.
     */
    private void setSurfaceViewSize(String surfaceSize) {
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (surfaceSize.equals("16:9")) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (surfaceSize.equals("4:3")) {
            // Portrait 4:3 height from the screen width in integer math, e.g. 768 gives 1024.
            layoutParams.height = (int) (screenWidth * 4 / 3);
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera each time the activity leaves the foreground and records that in
        // cameraReleased for onResume.
        CameraManger.getInstance().stopPreview();
        CameraManger.getInstance().destroyCamera();
        cameraReleased = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, when the camera has not been opened yet and surfaceCreated
        // will open it.
        if (cameraReleased) {
            reopenCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraManger.getInstance().stopPreview();
        CameraManger.getInstance().destroyCamera();
    }

    @Override
    protected void setListener() {
        text_photo.setOnClickListener(this);
        text_again.setOnClickListener(this);
        text_confirm.setOnClickListener(this);
        image_delete_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drives capture, retake and confirm; text_photo finishes asynchronously in onPictureTaken
        // and text_confirm finishes in StudyPhotoData.
        switch (v.getId()) {
            case R.id.image_delete_out:
                finish();
                break;
            case R.id.text_photo:
                // Passes this activity as both callbacks; the captured image bytes come back in
                // onPictureTaken.
                CameraManger.getInstance().takePicture(FaceDisPhotoActivity.this, FaceDisPhotoActivity.this);
                break;
            case R.id.text_again:
                // Reverses the visibility changes made in onPictureTaken; the saved file and the
                // bitmap path stay as they are until the next shot replaces them.
                image_delete_out.setVisibility(View.VISIBLE);
                image_type.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.VISIBLE);
                image_photo.setVisibility(View.GONE);
                text_photo.setVisibility(View.VISIBLE);
                text_again.setVisibility(View.GONE);
                text_confirm.setVisibility(View.GONE);
                break;
            case R.id.text_confirm:
                // Each branch sends the same user fields from spUtil; "1000" and "2000" attach the
                // course identifiers from the bundle with FPhotoType "0", while "3000" attaches
                // the FObject extras with FPhotoType "1". Any other value uploads nothing.
                if (deskVideo.equals("1000")) {
                    //图片任务提交
                    Map<Object, Object> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("FUserUsn", spUtil.getString("usn", ""));
                    stringStringHashMap.put("FUserID", spUtil.getString("uid", ""));
                    stringStringHashMap.put("FUserName", spUtil.getString("name", ""));
                    stringStringHashMap.put("FObjectID", cID + "");
                    stringStringHashMap.put("FObjectNumber", courseNumber);
                    stringStringHashMap.put("FObjectName", courseName);
                    stringStringHashMap.put("FPhotoType", "0");
                    // Reloads the saved photo at reduced size and writes a second file; null means
                    // there was no photo path or the second save failed, so the user is asked to
                    // retake and the switch is left.
                    String image_path = compressImage(bitmap, this);
                    if (image_path == null) {
                        ToastAlone.show("图片保存失败,请重拍");
                        break;
                    }
                    List<File> fileList = new ArrayList<>();
                    fileList.add(new File(image_path));
                    // The upload runs through a new presenter that reports back through
                    // StudyPhotoData, where the loading indicator is dismissed.
                    new StudyPhotoPresenter(FaceDisPhotoActivity.this).
                            StudyPhotoUrl("http://training-api.example:8077/api/StudyPhoto/StudyPhotograph", stringStringHashMap, fileList);
                    showLoading();

                } else if (deskVideo.equals("2000")) {
                    //图片任务提交
                    Map<Object, Object> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("FUserUsn", spUtil.getString("usn", ""));
                    stringStringHashMap.put("FUserID", spUtil.getString("uid", ""));
                    stringStringHashMap.put("FUserName", spUtil.getString("name", ""));
                    stringStringHashMap.put("FObjectID", cID + "");
                    stringStringHashMap.put("FObjectNumber", courseNumber);
                    stringStringHashMap.put("FObjectName", courseName);
                    stringStringHashMap.put("FPhotoType", "0");
                    String image_path = compressImage(bitmap, this);
                    if (image_path == null) {
                        ToastAlone.show("图片保存失败,请重拍");
                        break;
                    }
                    List<File> fileList = new ArrayList<>();
                    fileList.add(new File(image_path));
                    new StudyPhotoPresenter(FaceDisPhotoActivity.this).
                            StudyPhotoUrl("http://training-api.example:8077/api/StudyPhoto/StudyPhotograph", stringStringHashMap, fileList);
                    showLoading();

                } else if (deskVideo.equals("3000")) {
                    //图片任务提交
                    Map<Object, Object> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("FUserUsn", spUtil.getString("usn", ""));
                    stringStringHashMap.put("FUserID", spUtil.getString("uid", ""));
                    stringStringHashMap.put("FUserName", spUtil.getString("name", ""));
                    stringStringHashMap.put("FObjectID", fObjectID + "");
                    stringStringHashMap.put("FObjectNumber", fObjectNumber);
                    stringStringHashMap.put("FObjectName", fObjectName);
                    //0课程 1考试
                    stringStringHashMap.put("FPhotoType", "1");
                    String image_path = compressImage(bitmap, this);
                    if (image_path == null) {
                        ToastAlone.show("图片保存失败,请重拍");
                        break;
                    }
                    //图片上传到服务器
                    List<File> fileList = new ArrayList<>();
                    fileList.add(new File(image_path));
                    new StudyPhotoPresenter(FaceDisPhotoActivity.this).
                            StudyPhotoUrl("http://training-api.example:8077/api/StudyPhoto/StudyPhotograph", stringStringHashMap, fileList);
                    showLoading();
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    public String compressImage(String mCurrentPhotoPath, Context context) {
        String string = mCurrentPhotoPath;
        if (mCurrentPhotoPath != null) {
            try {
                Bitmap bm = getSmallBitmap(mCurrentPhotoPath);
                string = saveBitmap(this, bm);

            } catch (Exception e) {
                Log.e("报错", "error", e);
            }
        } else {
            Log.e("报错----------", "save: 图片路径为空");
        }
        return string;
    }

    /**
     * 根据路径获得图片并压缩返回bitmap
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算图片的缩放值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * Mirrors horizontally, then rotates about the origin; createBitmap moves the transformed
     * result back into positive coordinates. A 90 degree turn swaps the sides, so a 1920x1080
     * frame becomes 1080x1920.
     */
    public Bitmap getRotateBitmap(Bitmap source, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        return rotaBitmap;
    }


    /**
     * Writes mBitmap as a quality-100 JPEG under a random UUID name and returns its absolute path,
     * or null on IOException. External storage is used when mounted, otherwise the app's internal
     * files directory.
     */
    public String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        //检查SD卡是否存在
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            savePath = "/sdcard" + "/dskqxt/fenlemex/";
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/dskqxt/fenlemex/";
        }
        File dirFile;
        try {
            dirFile = new File(savePath + generateFileName() + ".jpg");
            if (!dirFile.exists()) {              //如果不存在，就建立目录和文件
                // Creates the folder chain on first use; with a fresh UUID name the file almost
                // never exists, so this branch runs on nearly every save.
                dirFile.getParentFile().mkdirs();
                dirFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(dirFile);
            try {
                // 把数据写入文件
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; an
                // IOException is then caught below and turns into a null return.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return dirFile.getAbsolutePath();//保存成功返回
    }

    private static final String DST_FOLDER_NAME = "FenleMex/man";
    private static final File parentPath = Environment.getExternalStorageDirectory();
    private static String storagePath = "";
    private static final String SD_PATH = "/sdcard/dskqxt/fenlemex/";
    private static final String IN_PATH = "/dskqxt/fenlemex/";

    /**
     * Random names keep each capture and its compressed copy from overwriting one another.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Focus results are ignored.
     */
    @Override
    public void onAutoFocus(boolean b, Camera camera) {

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CameraManger.getInstance().stopPreview();
        if (data != null) {
            Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length); //data是字节数据，将其解析成位图
            Bitmap rotaBitmap = getRotateBitmap(photo, 90);
            // Only the path is kept; the confirm button reloads from this file rather than reusing
            // rotaBitmap.
            bitmap = saveBitmap(this, rotaBitmap);//保存拍摄的位图
            Log.e("图片存储的位置", "" + bitmap);
            image_delete_out.setVisibility(View.GONE);
            image_type.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            image_photo.setVisibility(View.VISIBLE);
            text_photo.setVisibility(View.GONE);
            text_again.setVisibility(View.VISIBLE);
            text_confirm.setVisibility(View.VISIBLE);
            image_photo.setImageBitmap(rotaBitmap);
        }
    }

    /**
     * Maps display rotation to a preview angle: ROTATION_0 gives 90, ROTATION_90 gives 0,
     * ROTATION_180 gives 270 and ROTATION_270 gives 180. The mapping is fixed and does not read
     * the camera's own orientation.
     */
    private int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }

    /**
     * Ties the camera to the surface's lifetime: open on creation and configure on every size or
     * format change; release is left to onPause and onDestroy.
     */
    private class SurfaceCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            CameraManger.getInstance().openCamera(holder, FaceDisPhotoActivity.this, getPreviewDegree(FaceDisPhotoActivity.this));
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Uses the full screen size rather than the width and height passed in.
            CameraManger.getInstance().setCameraParameters(screenWidth, screenHeight);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    @Override
    public void StudyPhotoData(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (message.equals("timeout")) {//超时
                    ToastAlone.show("上传失败,请重拍");
                } else {
                    Gson gson = new Gson();
                    CodeData codeData = gson.fromJson(message, CodeData.class);
                    if (codeData.getMessage() == 1) {
                        // On success "1000" continues to DeskVideoActivity with the course data,
                        // "2000" just closes, and "3000" opens ExamActivity.
                        if (deskVideo.equals("1000")) {
                            Intent intent1 = new Intent(mContext, DeskVideoActivity.class);
                            intent1.putExtra("mData", mData);
                            intent1.putExtra("course_id", cID);
                            intent1.putExtra("course_number", courseNumber);
                            intent1.putExtra("course_name", courseName);
                            startActivity(intent1);
                            finish();
                        } else if (deskVideo.equals("2000")) {
                            finish();
                        } else if (deskVideo.equals("3000")) {
                            Intent intent = new Intent(FaceDisPhotoActivity.this, ExamActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", fObjectID);
                            intent.putExtra("renid", renid);
                            intent.putExtra("recid", recid);
                            intent.putExtra("title", fObjectName);
                            intent.putExtra("kstg", kstg);
                            // With type "1000" dtsj is forwarded as received; otherwise it is
                            // reduced by the time spent since systemTime.
                            if (type.equals("1000")) {
                                intent.putExtra("dtsj", dtsj);
                            } else {
                                // Formatting now and parsing it back drops the milliseconds, e.g.
                                // 12:00:05.730 becomes 12:00:05.000, so the current time is
                                // truncated to whole seconds.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                String str = formatter.format(curDate);
                                long timeStamp = getTimeStamp(str, "yyyy-MM-dd HH:mm:ss");
                                Log.e("现在时间", timeStamp + "");
                                long detailTime = Long.parseLong(systemTime);
                                Log.e("考试详情页面的long",detailTime+"");
                                // Elapsed is in milliseconds, so dtsj is treated in the same unit:
                                // with dtsj 3600000 and 60000 ms elapsed, 3540000 is passed on. If
                                // more time has passed than remained, the negative value is passed
                                // on as is.
                                long elapsed = timeStamp - detailTime;
                                Log.e("现在时间-考试详情页面时间",elapsed+"");
                                long remainingAtDetail = Long.parseLong(dtsj);
                                Log.e("考试详情页面传过来的考试剩余时间",remainingAtDetail+"");
                                long remaining = remainingAtDetail - elapsed;
                                Log.e("最终剩余时间",remaining+"");
                                intent.putExtra("dtsj", remaining + "");
                            }
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        ToastAlone.show(codeData.getMessageDetail());
                    }
                }
            }
        });
    }

    //传入一个时间转化成时间戳
    public static long getTimeStamp(String timeStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long l = 0;
        try {
            l = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

}
