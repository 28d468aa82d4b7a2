/*
 * Collects an inspection write-up for a case: a required text, photos from the camera or gallery,
 * and an optional short video, then posts them as multipart data to the server and, on success,
 * asks the host activity to switch to its next page. photoList backs the grid and keeps an add
 * tile (number 1000) as its last element; real photos (number 2000) are inserted before it, and
 * tapping the add tile opens a popup that leads through a permission check to the camera or the
 * Matisse picker. Results come back through onActivityResult, which appends photos or records the
 * video thumbnail. When Next is pressed, the flags video_type, video_existence, video_upload and
 * video_delete decide which FUpVideo/FDelVideo values are sent. They also decide whether the video
 * is compressed and uploaded with the photos or only the photos are posted.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExampleImageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleImageData;
import com.fenlemex.agenttraining.mvp.view.activity.EnclosureVideoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.WriteExampleActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;
import com.fenlemex.agenttraining.videocompressor.VideoCompress;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

/**
 * One onClick switch serves the video tile, the delete icon and the Next button; the popup buttons
 * and the grid items use their own anonymous listeners.
 */
public class InspectFragment extends YxfzBaseFragment implements View.OnClickListener {
    //申请相机权限的requestCode
    private static final int CAMERA_OK = 200;
    //申请相册权限的requestCode
    private static final int ALBUM_OK = 300;
    //拍照的requestCode
    private static final int ACTION_TAKE_PHOTO = 1000;
    //相册的requestCode
    private static final int ACTION_TAKE_ALBUM = 2000;
    //视频requestCode
    private static final int VIDEO_WITH_CAMERA = 400;
    private static final String IN_PATH = "/fenlemex/faultVideo/";
    private static final String SD_PATH = "/sdcard/fenlemex/faultVideo/";
    //上面图片适配器
    private ExampleImageAdapter mAdapter;
    //拍照图片文件，或压缩后的视频文件
    private File mBitFile;
    /**
     * Root view kept so initView can look up the play and delete icons on it directly.
     */
    private View view_inspect;
    //图片容器
    private RecyclerView recyclerView_photo;
    //按钮
    private TextView text_next;
    //编辑框
    private EditText edit_inspect;
    //弹窗
    private PopupWindow window;
    /**
     * camera() sets only one of these two URIs, depending on the API level; the video branch in
     * onClick uses locals of the same names instead.
     */
    private Uri uri_seven;
    private Uri uri_four;
    //选择的图片
    private ArrayList<File> fileArrayList;
    //参数
    private Map<Object, Object> params;
    //上传图片集合
    private ArrayList<ExampleImageData> photoList;
    //上传的初始图
    private ExampleImageData startImages;
    //可选图片数量
    private int photoNumber;
    /**
     * image_video is both the record button and, once a video exists, its thumbnail; image_bo and
     * image_delete are shown only after a frame has been extracted.
     */
    private ImageView image_video;
    private ImageView image_bo;
    private ImageView image_delete;
    //1为拍视频,2是播放
    private int video_type = 1;
    //视频文件
    private File videoFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied from
        // a container.
        view_inspect = LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment, null);
        return view_inspect;
    }

    @Override
    protected void initView() {
        edit_inspect = (EditText) findViewById(R.id.edit_inspect);
        text_next = (TextView) findViewById(R.id.text_next);
        recyclerView_photo = (RecyclerView) findViewById(R.id.recycler_inspect);
        // Three-column grid that reports it cannot scroll vertically, so the tiles are laid out in
        // rows inside the page instead of scrolling on their own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_photo.setLayoutManager(manager);
        image_video = (ImageView) findViewById(R.id.image_video);
        image_bo = (ImageView) view_inspect.findViewById(R.id.image_bo);
        image_delete = (ImageView) view_inspect.findViewById(R.id.image_delete);
        // The list is created here and filled in initData, so initData relies on initView having
        // run first.
        photoList = new ArrayList<>();
    }

    /**
     * 0 = no video captured yet, 1 = a captured file was found after recording, 2 = the video was
     * removed with the delete icon; onClick reads it to choose the upload flags.
     */
    private int video_existence = 0;

    @Override
    protected void initData() {
        // Number 1000 marks the add tile and 2000 marks a real photo; the add tile's path holds a
        // drawable id rather than a file.
        startImages = new ExampleImageData();
        startImages.setNumber(1000);
        startImages.setPath(R.drawable.addasknew);
        photoList.add(startImages);
        mAdapter = new ExampleImageAdapter(mContext, photoList);
        recyclerView_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ExampleImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile reacts to taps; photo tiles do nothing here.
                if (photoList.get(position).getNumber() == 1000) {
                    showPopupWindow();
                }
            }
        });
    }

    /**
     * 弹窗PopupWindow
     */
    private void showPopupWindow() {
        View contentView =
                LayoutInflater.from(mContext).inflate(R.layout.submit_photo_pup, null, false);
        // The fourth argument makes the popup focusable, so together with outside-touchable and a
        // non-null background, a tap outside dismisses it.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow);
        // Dims the whole activity window to half opacity while the sheet is up; the dismiss
        // listener sets it back to 1.0.
        backgroundAlpha(0.5f);
        window.showAtLocation(LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment, null), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        TextView text_pai = (TextView) contentView.findViewById(R.id.paizhao);
        TextView text_xiang = (TextView) contentView.findViewById(R.id.xiangce);
        TextView text_cancel = (TextView) contentView.findViewById(R.id.bottom_tv);
        text_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed right after starting the permission check, whether or not
                // a system permission dialog follows.
                ApplyJurisdiction();
                window.dismiss();
            }
        });
        text_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery path: same pattern, with storage permission checked instead of camera.
                ApplyJurisdictionTwo();
                window.dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    //动态权限，相册
    private void ApplyJurisdictionTwo() {
        //6.0及以上动态申请权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only on API 23 and up is storage write permission checked; the request always lists
            // CAMERA, MOUNT_UNMOUNT_FILESYSTEMS and WRITE_EXTERNAL_STORAGE in that order, which
            // onRequestPermissionsResult relies on when it reads by index.
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                //如果权限有问题，动态申请
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ALBUM_OK);

            } else {//如果权限ok了，
                // Permission already held, so the picker opens at once.
                album();
            }
        } else {
            album();
        }
    }

    /**
     * 动态权限，拍照
     */
    private void ApplyJurisdiction() {
        //6.0及以上动态申请权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only CAMERA is checked here, but the same three permissions are requested; the
            // result handler then judges by index 0, the CAMERA entry.
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                //如果权限有问题，动态申请
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_OK);

            } else//如果权限ok了，
            {
                camera();
            }
        } else {
            camera();
        }
    }

    /**
     * Routes the permission answer by request code, so a grant resumes the action that asked for
     * it and a denial shows a hint toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // Index 0 is CAMERA because of the order used in the request array.
                if ((grantResults.length > 0)
                        && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)) {
                    camera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
            case ALBUM_OK:
                // The length check guarantees index 2 exists; index 2 is WRITE_EXTERNAL_STORAGE in
                // the request array.
                if ((grantResults.length > 2)
                        && (grantResults[2]
                        == PackageManager.PERMISSION_GRANTED)) {
                    album();
                } else {
                    ToastAlone.show("请手动开启相册选取照片权限!");
                }
                break;

        }
    }

    /**
     * 启动相机
     */
    private void camera() {
        // Timestamped JPEG path under external storage; it is kept in mBitFile because, with
        // EXTRA_OUTPUT set, the camera returns no image data and onActivityResult reads the file
        // from this field.
        mBitFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder on first use; the boolean result is ignored when the folder already
        // exists.
        mBitFile.getParentFile().mkdirs();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上用FileProvider
            uri_seven = FileProvider.getUriForFile(mContext, "com.fenlemex.agenttraining", mBitFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置拍照后图片输出到指定的位置
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
        } else {
            uri_four = Uri.fromFile(mBitFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri_four );
        }
        // The result arrives in onActivityResult under ACTION_TAKE_PHOTO.
        startActivityForResult(openCameraIntent, ACTION_TAKE_PHOTO);
    }

    private void album() {
        // Works out how many photos the picker may return. Because the add tile is always last,
        // the final loop pass sets photoNumber = 9 - size + 1. Example: add tile plus 3 photos
        // gives size 4, so 6 more may be chosen, for 9 in total.
        int size = photoList.size();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getNumber() == 1000) {
                int remaining = 9 - size;
                photoNumber = remaining + 1;
            } else {
                photoNumber = 0;
            }
        }
        // Picker limited to JPEG and PNG, with numbered selection and Glide thumbnails; the chosen
        // URIs come back under ACTION_TAKE_ALBUM.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(photoNumber)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(ACTION_TAKE_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == ACTION_TAKE_PHOTO)) {
            // If external storage is not mounted, the photo is not added and the grid stays
            // unchanged.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile",
                        "SD卡不可用");
                return;
            } else {
                // The new photo is appended after the add tile, then the old tile is removed and a
                // fresh one appended. Example: [add] becomes [photo1, add].
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(mBitFile);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
                photoList.remove(startImages);
                startImages = new ExampleImageData();
                startImages.setNumber(1000);
                startImages.setPath(R.drawable.addasknew);
                photoList.add(startImages);
                mAdapter.notifyDataSetChanged();
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == ACTION_TAKE_ALBUM)) {
            // Each URI the picker returns is turned into a File through getFileByUri before being
            // added.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = getFileByUri(uris.get(i));
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(file);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
            }
            // Same move-to-end step as for the camera, done once after the whole batch is added.
            photoList.remove(startImages);
            startImages = new ExampleImageData();
            startImages.setNumber(1000);
            startImages.setPath(R.drawable.addasknew);
            photoList.add(startImages);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == VIDEO_WITH_CAMERA) {
            // Switches taps on image_video from recording to playback.
            video_type = 2;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
            if (videoFile.exists()) {
                // Marked as present as soon as the file exists, even if no frame can be extracted
                // below.
                video_existence = 1;
                mmr.setDataSource(videoFile.getAbsolutePath());
                // With no time argument the retriever picks a representative frame; the overlays
                // are shown only when one is returned.
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    image_video.setImageBitmap(bitmap);
                    image_bo.setVisibility(View.VISIBLE);
                    image_delete.setVisibility(View.VISIBLE);
                }
            } else {
                ToastAlone.show("文件不存在");
            }
            // release() is wrapped because its declaration includes IOException.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setListener() {
        // All three views are handled by this fragment's onClick.
        text_next.setOnClickListener(this);
        image_video.setOnClickListener(this);
        image_delete.setOnClickListener(this);
    }

    private void sendVideoFile() {
        String savePathTwo;
        // Uses the fixed /sdcard folder when external storage is mounted, otherwise the app's
        // private files folder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePathTwo = "/sdcard/fenlemex/faultVideo/";
        } else {
            savePathTwo = getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/fenlemex/faultVideo/";
        }
        // mBitFile is reused here for the compressed video output, replacing any earlier photo
        // reference.
        mBitFile = new File(savePathTwo + System.currentTimeMillis() + ".mp4");
        mBitFile.getParentFile().mkdirs();
        // Upload starts only in onSuccess, so a failed compression never sends anything.
        VideoCompress.compressVideoLow(videoFile.getPath(), mBitFile.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e("开始压缩", "-----------------------");
            }

            @Override
            public void onSuccess() {
                Log.e("最终压缩后的视频路径", mBitFile.getPath());
                //压缩成功后上传
                OkHttpUtils.getInstance().postVideoFile("http://train.example:8077/api/FaultCase/UpdateFaultCase", params, mBitFile, fileArrayList, new NetWorkCallBak() {
                    @Override
                    public void success(String message) {
                        Log.e("成功的数据", message);
                        final Gson gson = new Gson();
                        // The response is parsed into CodeData, and a message value of 1 counts as
                        // success.
                        final CodeData codeData = gson.fromJson(message, CodeData.class);
                        // The callback may arrive after the fragment has been detached; then
                        // getActivity() is null and the UI work is skipped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    if (codeData.getMessage() == 1) {
                                        // Records that this video has been sent, so a later Next
                                        // press without re-recording posts only the photos.
                                        video_upload = true;
                                        ((WriteExampleActivity) getActivity()).goFragment(2);
                                    } else {
                                        // Any other code shows the server's detail text.
                                        ToastAlone.show(codeData.getMessageDetail());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Every transport error is reported as a timeout.
                                ToastAlone.show("网络超时,请重试");
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail() {
                // A failed compression hides the loading indicator and uploads nothing.
                dismissLoading();
                ToastAlone.show("压缩失败");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    /**
     * 发送数据
     */
    private void sendFile() {
        // Photo-only upload to the same endpoint, using the same params map built in onClick;
        // unlike sendVideoFile it leaves video_upload untouched.
        OkHttpUtils.getInstance().postFile("http://train.example:8077/api/FaultCase/UpdateFaultCase", params, fileArrayList, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                final Gson gson = new Gson();
                final CodeData codeData = gson.fromJson(message, CodeData.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // Code 1 lets the host activity move to page index 2; otherwise the
                            // server message is shown.
                            if (codeData.getMessage() == 1) {
                                ((WriteExampleActivity) getActivity()).goFragment(2);
                            } else {
                                ToastAlone.show(codeData.getMessageDetail());

                            }
                        }
                    });
                }
            }

            @Override
            public void error(String error) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastAlone.show("网络超时,请重试");
                    }
                });
            }
        });
    }

    /**
     * Set only by the delete icon; with video_upload it decides whether a newly recorded video is
     * sent again.
     */
    private boolean video_delete = false;
    /**
     * Set after a successful video upload.
     */
    private boolean video_upload = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_video:
                if (video_type == 1) {
                    // Timestamped MP4 path that the recorder writes to; videoFile keeps it for the
                    // thumbnail, playback, delete and compression steps.
                    videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".mp4");
                    videoFile.getParentFile().mkdirs();
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0及以上用FileProvider
                        Uri uri_seven = FileProvider.getUriForFile(getActivity(), "com.fenlemex.agenttraining", videoFile);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //设置录制的视频输出到指定的位置
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
                    } else {
                        Uri uri_four = Uri.fromFile(videoFile);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
                    }
                    // Caps recording at 10 seconds; quality 1 requests the high-quality setting.
                    openCameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(openCameraIntent, VIDEO_WITH_CAMERA);
                    break;
                } else if (video_type == 2) {
                    // In playback mode, the local file path is handed to the player activity.
                    Intent intent = new Intent(getActivity(), EnclosureVideoActivity.class);
                    intent.putExtra("type", "检查方法-视频");
                    intent.putExtra("content_url", videoFile.getPath());
                    startActivity(intent);
                }
                break;
            case R.id.image_delete:
                // Acts only if the file is still on disk: it deletes the file, restores the
                // add-video image, hides the overlays and returns the tile to record mode.
                if (videoFile.exists() && videoFile.isFile()) {
                    videoFile.delete();
                    Glide.with(getActivity()).load(R.drawable.addvideonew).into(image_video);
                    image_delete.setVisibility(View.GONE);
                    image_bo.setVisibility(View.GONE);
                    video_type = 1;
                    video_existence = 2;
                    video_delete = true;
                }
                break;
            case R.id.text_next:
                // Whitespace-only text counts as empty and blocks the upload.
                if (edit_inspect.getText().toString().trim().equals("")) {
                    ToastAlone.show("请填写检查过程");
                } else {
                    fileArrayList = new ArrayList<>();
                    // Stops before the last element, which is the add tile. Example: [p1, p2, add]
                    // yields two files. The path object's toString() supplies the file path.
                    for (int i = 0; i < photoList.size() - 1; i++) {
                        fileArrayList.add(new File(photoList.get(i).getPath().toString()));
                    }
                    params = new HashMap<>();
                    params.put("FType", "1");
                    params.put("FUserUsn", spUtil.getString("usn", ""));
                    //获取案例ID
                    params.put("FID", getActivity().getSharedPreferences("fault_new_id", Context.MODE_PRIVATE).getString("fault_new_id", ""));
                    params.put("FContent", edit_inspect.getText().toString().trim());
                    // Example: record a video and press Next; existence 1 with no upload yet sends
                    // the video, which sets video_upload. Pressing Next again posts only the
                    // photos with both flags 0. After deleting and re-recording, video_delete is
                    // true, so the video goes up again.
                    if (video_existence == 0) {
                        params.put("FUpVideo", "0");
                        params.put("FDelVideo", "0");
                        showLoading();
                        sendFile();
                    } else if (video_existence == 1) {
                        if (video_upload) {
                            if (video_delete) {
                                params.put("FUpVideo", "1");
                                params.put("FDelVideo", "0");
                                showLoading();
                                sendVideoFile();
                            } else {
                                params.put("FUpVideo", "0");
                                params.put("FDelVideo", "0");
                                showLoading();
                                sendFile();
                            }
                        } else {
                            params.put("FUpVideo", "1");
                            params.put("FDelVideo", "0");
                            showLoading();
                            sendVideoFile();
                        }
                    } else if (video_existence == 2) {
                        params.put("FUpVideo", "0");
                        params.put("FDelVideo", "1");
                        showLoading();
                        sendFile();
                    }

                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the fragment, and adds the dim
        // flag on every call.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 根据uri获取路径
     */
    public File getFileByUri(Uri uri) {
        // Turns a file or content URI into a File by way of the MediaStore DATA column; any other
        // scheme gives null.
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getActivity().getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the last row's _ID and DATA win.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The rebuilt content URI is only printed, not returned.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        // Schemes other than file and content fall through to null.
        return null;
    }


}
