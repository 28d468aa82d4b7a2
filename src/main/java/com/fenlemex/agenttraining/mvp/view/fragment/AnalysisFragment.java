/*
 * Runs the cause-analysis step of a fault case. The user enters a required text, adds photos from
 * the camera or a gallery picker, and records one short video, then everything is posted to the
 * fault-case update endpoint. Photos are held in photoList, with a placeholder add tile always
 * kept as the last entry; the popup, the permission checks and the activity results all feed that
 * list. The video fields decide whether a tap records or plays, and which upload flags are sent.
 * On a successful reply the host WriteExampleActivity is moved to its next fragment.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.Manifest;
import android.app.Activity;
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

public class AnalysisFragment extends YxfzBaseFragment implements View.OnClickListener {

    private EditText edit_content;
    private View view_analy;
    private TextView text_next;
    private RecyclerView recyclerView_photo;
    private ImageView image_bo, image_delete;
    private ImageView image_video;
    private ExampleImageAdapter mAdapter;
    private ArrayList<ExampleImageData> photoList;
    private ExampleImageData startImages;
    /**
     * Kept as a field so the three popup button listeners can dismiss the same window that
     * showPopupWindow opened.
     */
    private PopupWindow window;
    /**
     * Request code for the Matisse picker, handled in onActivityResult. It has nothing to do with
     * the item marker number 2000 set on photo entries.
     */
    private static final int ACTION_TAKE_ALBUM = 2000;

    /**
     * Rebuilt on each Next tap from every photoList entry except the trailing add tile, then
     * handed to whichever upload runs.
     */
    private ArrayList<File> fileArrayList;
    /**
     * Filled on the Next tap before either upload starts. sendVideoFile reads it later, inside the
     * compression callback.
     */
    private Map<Object, Object> params;

    /**
     * ACTION_TAKE_PHOTO and VIDEO_WITH_CAMERA route activity results. CAMERA_OK and ALBUM_OK route
     * permission results.
     */
    private static final int ACTION_TAKE_PHOTO = 1000;
    private static final int CAMERA_OK = 200;
    private static final int ALBUM_OK = 300;
    private static final int VIDEO_WITH_CAMERA = 400;
    /**
     * Directories for the compressed video. SD_PATH is used as-is when external storage is
     * mounted; otherwise IN_PATH is appended to the app's internal files directory.
     */
    private static final String SD_PATH = "/sdcard/fenlemex/faultVideo/";
    private static final String IN_PATH = "/fenlemex/faultVideo/";
    /**
     * Camera output Uri: uri_seven is the FileProvider content Uri on API 24+, and uri_four is the
     * plain file Uri below that.
     */
    private Uri uri_four, uri_seven;
    /**
     * Shared by two flows. camera() sets it to the photo target that the ACTION_TAKE_PHOTO result
     * reads back, and sendVideoFile() reassigns it to the compressed video that gets uploaded.
     */
    private File mBitFile;
    /**
     * Set each time a recording starts. The video result handler, playback, delete and compression
     * all read it.
     */
    private File videoFile;
    /**
     * Maximum picker selection, recomputed by album() just before each launch.
     */
    private int photoNumber;
    private int video_type = 1; /**视频类型 当type==1时打开摄像头*/
    private int video_existence = 0; /**视频是否存在 0表示不存在 1表示存在 2表示删除*/
    private boolean video_delete = false; /**视频是否删除 */
    private boolean video_upload = false; /**视频是否上传 */


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in view_analy so initView can look up its children.
        view_analy = LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment,null);
        return view_analy;
    }

    @Override
    protected void initView() {
        text_next = (TextView) view_analy.findViewById(R.id.text_next);
        recyclerView_photo = (RecyclerView) view_analy.findViewById(R.id.recycler_inspect);
        // Three-column grid with vertical scrolling turned off, so the photo grid never scrolls on
        // its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_photo.setLayoutManager(manager);
        image_video = (ImageView) view_analy.findViewById(R.id.image_video);
        image_bo = (ImageView) view_analy.findViewById(R.id.image_bo);
        image_delete = (ImageView) view_analy.findViewById(R.id.image_delete);
        edit_content = (EditText) view_analy.findViewById(R.id.edit_inspect);
        // The list must exist before initData adds the placeholder tile to it.
        photoList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        edit_content.setHint("请填写分析原因");
        // Number 1000 marks the add tile, whose path is a drawable resource id. Real photos get
        // number 2000 and a File path.
        startImages = new ExampleImageData();
        startImages.setNumber(1000);
        startImages.setPath(R.drawable.addasknew);
        photoList.add(startImages);
        mAdapter = new ExampleImageAdapter(mContext, photoList);
        recyclerView_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ExampleImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile opens the source popup; tapping a photo does nothing.
                if (photoList.get(position).getNumber()==1000) {
                    showPopupWindow();
                }
            }
        });
    }

    /**
     * 显示添加图片窗口
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.submit_photo_pup, null, false);
        window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A focusable popup with a background and outside touch enabled closes when the user taps
        // outside it.
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow);
        // Dims the host window to half opacity. The dismiss listener restores it to 1, so the dim
        // is undone however the popup closes.
        backgroundAlpha(0.5f);
        window.showAtLocation(LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment, null), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView text_pai = (TextView) contentView.findViewById(R.id.paizhao);
        TextView text_xiang = (TextView) contentView.findViewById(R.id.xiangce);
        TextView text_cancel = (TextView) contentView.findViewById(R.id.bottom_tv);

        text_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check comes first. camera() runs immediately only when permission
                // is already granted; otherwise it runs from onRequestPermissionsResult.
                ApplyJurisdiction();
                window.dismiss();
            }
        });

        text_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Gallery path. Only WRITE_EXTERNAL_STORAGE is checked, but all three permissions are
     * requested under ALBUM_OK. On API 22 and below, permissions are granted at install time, so
     * the picker opens directly.
     */
    private void ApplyJurisdictionTwo() {
        /**
         * 判断系统版本是否为6.0以上
         */
        if (Build.VERSION.SDK_INT > 22) {
            /**
             * 拍照权限与写入权限需要动态申请
             * */
            int checkWritePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ALBUM_OK);
            } else {
                album();
            }
        } else {
            album();
        }
    }

    /**
     * 申请权限
     */
    private void ApplyJurisdiction() {
        /**
         * 判断系统版本是否为6.0以上
         */
        if (Build.VERSION.SDK_INT > 22) {
            /**
             * 拍照权限与写入权限需要动态申请
             * */
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA);
            // Camera path. Only CAMERA is checked before requesting the same three permissions
            // under CAMERA_OK.
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_OK);
            } else {
                camera();
            }
        } else {
            camera();
        }
    }

    /**
     * 判断是否有权限回调方法
     *
     * @param requestCode  单次请求识别码
     * @param permissions  表示申请的权限数组
     * @param grantResults 表示权限授权结果集
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // Index 0 is CAMERA, the first entry of the requested array. An empty result, such
                // as from an interrupted request, falls to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
            case ALBUM_OK:
                // Index 2 is WRITE_EXTERNAL_STORAGE, the third requested entry. The length check
                // keeps a shorter result array from being indexed out of range.
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    album();
                } else {
                    ToastAlone.show("请手动开启相册选取照片权限!");
                }
                break;
        }
    }

    /**
     * 调用相机拍照
     */
    private void camera() {
        // A timestamp names the file so each shot is new, and mkdirs creates the fenlemex folder
        // under external storage if it is missing.
        mBitFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".jpg");
        mBitFile.getParentFile().mkdirs();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri_seven = FileProvider.getUriForFile(mContext, "com.fenlemex.agenttraining", mBitFile);//通过FileProvider创建一个content类型的Uri
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
        } else {
            uri_four = Uri.fromFile(mBitFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
        }
        // The camera writes to the EXTRA_OUTPUT Uri, so the result branch reads the picture from
        // mBitFile rather than from the returned Intent.
        startActivityForResult(openCameraIntent, ACTION_TAKE_PHOTO);
    }

    /**
     * 从相册选取图片
     */
    private void album() {
        // The last list entry decides the value, and that entry is always the add tile. So
        // photoNumber = 9 - size + 1 = 10 - size. Example: 3 photos plus the tile gives size 4, so
        // 6 more may be picked, for 9 in total.
        int size = photoList.size();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getNumber() == 1000) {
                photoNumber = 9 - size;
                photoNumber += 1;
            } else {
                photoNumber = 0;
            }
        }

        // JPEG and PNG only, with numbered selection and Glide thumbnails. The chosen Uris return
        // to onActivityResult under ACTION_TAKE_ALBUM.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(photoNumber)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(ACTION_TAKE_ALBUM);
    }

    /**
     * 设置返回回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_TAKE_PHOTO) {
            // The photo is only added to the list if external storage is mounted; otherwise the
            // result is just logged.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(mBitFile);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
                // Removes the tile and appends a fresh one, so it stays last after the new photo.
                // Example: [tile] becomes [photo, tile].
                photoList.remove(startImages);
                startImages = new ExampleImageData();
                startImages.setNumber(1000);
                startImages.setPath(R.drawable.addasknew);
                photoList.add(startImages);
                mAdapter.notifyDataSetChanged();
            } else {
                Log.i("TestFile", "SD卡不可用");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTION_TAKE_ALBUM) {
            // Each picked content or file Uri is turned into a File by getFileByUri before being
            // added as a photo entry.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = getFileByUri(uris.get(i));
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(file);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
            }
            // Same tile move as the camera branch, done once after all picked photos are added.
            photoList.remove(startImages);
            startImages = new ExampleImageData();
            startImages.setNumber(1000);
            startImages.setPath(R.drawable.addasknew);
            photoList.add(startImages);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && requestCode == VIDEO_WITH_CAMERA) {
            // Switches the next tap on image_video from recording to playback. This is set even
            // when the file turns out to be missing.
            video_type = 2;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            if (videoFile.exists()) {
                video_existence = 1;
                mmr.setDataSource(videoFile.getAbsolutePath());
                // The no-argument getFrameAtTime returns a representative frame for the thumbnail.
                // The play and delete icons appear only when a frame decodes.
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    image_video.setImageBitmap(bitmap);
                    image_bo.setVisibility(View.VISIBLE);
                    image_delete.setVisibility(View.VISIBLE);
                }
            } else {
                ToastAlone.show("文件不存在");
            }
            try {
                // The retriever is released on both the found and the missing branch.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void setListener() {
        text_next.setOnClickListener(this);
        image_video.setOnClickListener(this);
        image_delete.setOnClickListener(this);
    }

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_video:
                // Both checks run in order, but the recording branch leaves video_type at 1, so
                // only one branch acts per tap.
                if (video_type == 1) {
                    videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".mp4");
                    videoFile.getParentFile().mkdirs();
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri_seven = FileProvider.getUriForFile(getActivity(), "com.fenlemex.agenttraining", videoFile);//通过FileProvider创建一个content类型的Uri
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
                    } else {
                        Uri uri_four = Uri.fromFile(videoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
                    }
                    // The recording is limited to 10 seconds, and quality 1 selects the
                    // high-quality setting of MediaStore's video capture.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, VIDEO_WITH_CAMERA);
                }

                if (video_type == 2) {
                    Intent intent = new Intent(getActivity(), EnclosureVideoActivity.class);
                    intent.putExtra("type", "原因分析-视频");
                    intent.putExtra("content_url", videoFile.getPath());
                    startActivity(intent);
                }

                break;
            case R.id.text_next:
                // An empty or whitespace-only text stops submission with a toast before any files
                // or params are built.
                if (edit_content.getText().toString().trim().equals("")) {
                    ToastAlone.show("请填写检查过程");
                } else {
                    /**
                     * 照片
                     */
                    fileArrayList = new ArrayList<>();
                    // Stops at size - 1 to skip the trailing add tile. Each remaining path is a
                    // File, whose toString gives its path.
                    for (int i = 0; i < photoList.size() - 1; i++) {
                        fileArrayList.add(new File(photoList.get(i).getPath().toString()));
                    }
                    /**
                     * 文字介绍
                     */
                    params = new HashMap<>();
                    params.put("FType", "2");
                    params.put("FUserUsn", spUtil.getString("usn", ""));
                    // The fault id comes from a separate preferences file and is empty if it was
                    // never stored.
                    params.put("FID", getActivity().getSharedPreferences("fault_new_id", Context.MODE_PRIVATE).getString("fault_new_id", ""));
                    params.put("FContent", edit_content.getText().toString().trim());

                    // Flag table: no video sends 0/0 without a video; a recorded video not yet
                    // uploaded, or re-recorded after a delete, sends FUpVideo=1 with compression;
                    // an already uploaded video left alone sends 0/0; a deleted video sends
                    // FDelVideo=1. Example: record, then tap Next, gives existence 1 and upload
                    // false, so the video is uploaded.
                    if (video_existence == 0) { /**视频不存在*/
                        params.put("FUpVideo", "0"); /*不上传新的视频*/
                        params.put("FDelVideo", "0"); /*不删除视频*/
                        showLoading();
                        sendFile();
                    } else if (video_existence == 1) { /**视频存在*/
                        // video_upload only becomes true after a successful video upload.
                        // video_delete stays true after a delete even if a new video is recorded,
                        // which forces the new one to upload.
                        if (video_upload == true) { /**视频已经上传  当video_delete==false时表示没有删除视频*/
                            if (video_delete == true) {
                                params.put("FUpVideo", "1"); /*上传新的视频*/
                                params.put("FDelVideo", "0"); /*不删除视频*/
                                showLoading();
                                sendVideoFile();
                            } else {
                                params.put("FUpVideo", "0"); /*不上传新的视频*/
                                params.put("FDelVideo", "0"); /*不删除视频*/
                                showLoading();
                                sendFile();
                            }
                        } else { /**视频没有上传*/
                            params.put("FUpVideo", "1"); /*上传新的视频*/
                            params.put("FDelVideo", "0"); /*不删除视频*/
                            showLoading();
                            sendVideoFile();
                        }
                    } else if (video_existence == 2) { /**video删除*/
                        params.put("FUpVideo", "0"); /*不上传新的视频*/
                        params.put("FDelVideo", "1"); /*删除视频*/
                        showLoading();
                        sendFile();
                    }
                }
                break;
            case R.id.image_delete:
                // Acts only if the recording is still on disk. It deletes the file, restores the
                // add-video image, hides both icons, and sets state so the next Next sends
                // FDelVideo=1, unless a new recording sets existence back to 1 first.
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
        }
    }

    /**
     * 上传原因分析 有视频
     */
    private void sendVideoFile() {
        // Picks the external folder when storage is mounted, otherwise the app's internal files
        // directory.
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = this.getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }
        // A timestamped name in the chosen folder receives the compressed copy; mkdirs ensures the
        // folder exists.
        mBitFile = new File(savePath + System.currentTimeMillis() + ".mp4");
        mBitFile.getParentFile().mkdirs();
        // Compresses the recording into mBitFile. The upload starts only from onSuccess, so a
        // failed compression sends nothing.
        VideoCompress.compressVideoLow(videoFile.getPath(), mBitFile.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e("开始压缩", "-----------------------");
            }

            @Override
            public void onSuccess() {
                Log.e("最终压缩后的视频路径", mBitFile.getPath());
                // A single request carries the form fields, the compressed video and every photo
                // in fileArrayList.
                OkHttpUtils.getInstance().postVideoFile("http://train.example:8077/api/FaultCase/UpdateFaultCase", params, mBitFile, fileArrayList, new NetWorkCallBak() {
                    @Override
                    public void success(String message) {
                        Log.e("成功的数据", message);
                        Gson gson = new Gson();
                        final CodeData codeData = gson.fromJson(message, CodeData.class);
                        // The reply can arrive after the fragment has left its activity, so a null
                        // activity skips the UI work. The rest is posted to the main thread.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // Message 1 means success. It marks the video as uploaded, so
                                    // a later Next without re-recording skips the upload, and then
                                    // advances the host to fragment 3. Any other value shows the
                                    // server's detail text.
                                    if (codeData.getMessage() == 1) {
                                        video_upload = true;
                                        ((WriteExampleActivity) getActivity()).goFragment(3);
                                    } else {
                                        ToastAlone.show(codeData.getMessageDetail());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastAlone.show("网络超时,请重试");
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onFail() {
                dismissLoading();
                ToastAlone.show("压缩失败");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    /**
     * 上传原因分析 无视频
     */

    private void sendFile() {
        // Same endpoint as sendVideoFile but with no video part; the FUpVideo and FDelVideo values
        // in params tell the server what to do with any existing video.
        OkHttpUtils.getInstance().postFile("http://train.example:8077/api/FaultCase/UpdateFaultCase", params, fileArrayList, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Gson gson = new Gson();
                final CodeData codeData = gson.fromJson(message, CodeData.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // On message 1 the host activity moves to fragment 3; otherwise the
                            // server's detail text is shown.
                            if (codeData.getMessage() == 1) {
                                ((WriteExampleActivity) getActivity()).goFragment(3);
                            } else {
                                ToastAlone.show(codeData.getMessageDetail());
                            }
                        }
                    });
                }
            }

            @Override
            public void error(String error) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            ToastAlone.show("网络超时,请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * @param uri 相册路径
     * @return 相册路径转文件
     */
    public File getFileByUri(Uri uri) {
        // Resolves a picker Uri to a File path. file Uris are looked up in MediaStore by their
        // decoded path, content Uris are queried for their DATA column, and any other scheme
        // returns null.
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getActivity().getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)", with the decoded path bound as its only
                // argument.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the last one wins. index changes from a column index to
                // that row's _ID value.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The rebuilt content Uri is only printed and does not affect the return value.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            // If no row matched, the decoded path from the Uri itself is used.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            // If the query returns no rows, path stays null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 0.5 is passed while the popup shows and
        // 1 when it closes; FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
