/*
 * Collects a written solution, up to nine photos and one short recorded video, then posts them as
 * a multipart form to update a fault case. The photo grid is backed by photoList, whose last item
 * is an "add" placeholder; camera and gallery results append real photos and then move a fresh
 * placeholder to the end. Video state is kept in video_type, video_existence, video_delete and
 * video_upload, and the submit click turns it into FUpVideo/FDelVideo flags and a video_number
 * code. The submit click must build params and fileArrayList before the confirmation popup calls
 * sendFile or sendVideoFile, because both read those fields. sendVideoFile compresses the video
 * first.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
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
import static android.content.Context.MODE_PRIVATE;

/**
 * Fragment screen for the solution step; the base class supplies mContext, spUtil,
 * showLoading/dismissLoading and the initView, initData and setListener hooks.
 */
public class TermsSetFragment extends YxfzBaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up child views through it.
     */
    private View view_terms;
    /**
     * Both are bound to R.id.text_next in initView, so they are one view: its label is set through
     * text_ok and its click listener through text_next.
     */
    private TextView text_ok, text_next;
    private EditText edit_content;
    /**
     * Grid items in display order; after initData and after each photo result, the last item is
     * the placeholder tagged ACTION_TAKE_PHOTO, and every other item is a picked photo tagged
     * ACTION_TAKE_ALBUM.
     */
    private ArrayList<ExampleImageData> photoList;
    private ExampleImageAdapter mAdapter;
    private RecyclerView recyclerView_photo;
    /**
     * Current placeholder item; each photo result removes it from photoList and appends a new one,
     * which keeps it at the end.
     */
    private ExampleImageData pictureBeanPath;
    /**
     * Folder for the compressed video when external storage is mounted; otherwise IN_PATH is
     * appended to the app's internal files directory.
     */
    private static final String SD_PATH = "/sdcard/fenlemex/faultVideo/";
    private static final String IN_PATH = "/fenlemex/faultVideo/";
    /**
     * Shared target file: the camera writes the photo here, and sendVideoFile later reuses the
     * field for the compressed video output.
     */
    private File mBitFile;
    /**
     * Uri handed to the camera as output: uri_seven holds the FileProvider form used on API 24 and
     * up, and uri_four the plain file form used below that.
     */
    private Uri uri_four;
    private Uri uri_seven;
    /**
     * Serves both as the camera request code and as the tag that marks the placeholder in
     * photoList.
     */
    private static final int ACTION_TAKE_PHOTO = 1000;
    private static final int CAMERA_OK = 200; // 相机回调代码
    /**
     * Serves both as the Matisse request code and as the tag on real photo items.
     */
    private static final int ACTION_TAKE_ALBUM = 2000;
    private static final int ALBUM_OK = 300;
    private PopupWindow window;
    /**
     * Highest number of images Matisse may return; set by album from how many photos are already
     * in the grid.
     */
    private int photoNumber;
    private ImageView image_video, image_bo, image_delete;
    /**
     * 1 means no video is recorded, so a tap records one; 2 means a video exists, so a tap plays
     * it.
     */
    private int video_type = 1;
    private File videoFile;
    private static final int VIDEO_WITH_CAMERA = 400;
    /**
     * Form fields for the upload, rebuilt on each valid submit and read later by sendFile and
     * sendVideoFile.
     */
    private Map<Object, Object> params;
    /**
     * 0 = no video was ever recorded, 1 = a video was recorded, 2 = the recorded video was
     * deleted.
     */
    private int video_existence = 0;
    /**
     * Branch code 1 to 5 chosen on submit; codes 2 and 4 make the confirm button call
     * sendVideoFile, and the others call sendFile.
     */
    private int video_number;
    private boolean video_delete = false;
    /**
     * The shown code only reads this flag, and it starts false, so a recorded video takes the code
     * 4 branch, which uploads it.
     */
    private boolean video_upload = false;
    /**
     * Photo files for the upload: every photoList item except the trailing placeholder.
     */
    private ArrayList<File> fileArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the base class later calls initView, which looks up views in
        // this root.
        view_terms = LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment, null);

        return view_terms;
    }

    @Override
    protected void initView() {
        edit_content = (EditText) view_terms.findViewById(R.id.edit_inspect);
        text_ok = (TextView) view_terms.findViewById(R.id.text_next);
        text_next = (TextView) view_terms.findViewById(R.id.text_next);
        recyclerView_photo = (RecyclerView) view_terms.findViewById(R.id.recycler_inspect);
        // Three-column grid with vertical scrolling turned off, so the grid itself does not scroll
        // through its items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_photo.setLayoutManager(manager);
        image_video = (ImageView) findViewById(R.id.image_video);
        image_bo = (ImageView) view_terms.findViewById(R.id.image_bo);
        image_delete = (ImageView) view_terms.findViewById(R.id.image_delete);
        // initData adds the placeholder to this list, so initView has to run first.
        photoList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        edit_content.setHint("请填写解决办法");
        text_ok.setText("完成");
        // The placeholder's path holds a drawable resource id, not a file; the submit loop skips
        // it by stopping one item before the end.
        pictureBeanPath = new ExampleImageData();
        pictureBeanPath.setNumber(ACTION_TAKE_PHOTO);
        pictureBeanPath.setPath(R.drawable.addasknew);
        photoList.add(pictureBeanPath);
        mAdapter = new ExampleImageAdapter(mContext, photoList);
        recyclerView_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ExampleImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the placeholder opens the camera/gallery chooser; taps on real photos are
                // ignored.
                if (photoList.get(position).getNumber() == ACTION_TAKE_PHOTO) {
                    showPopupWindow();
                }
            }
        });
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.submit_photo_pup, null, false);
        // Full-width, focusable popup; with a background drawable set and outside touch enabled, a
        // tap outside dismisses it.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow);
        // Dims the host window while the chooser is open; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.5f);
        window.showAtLocation(LayoutInflater.from(mContext).inflate(R.layout.inspect_fragment, null), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
        TextView text_pai = (TextView) contentView.findViewById(R.id.paizhao);
        TextView text_xiang = (TextView) contentView.findViewById(R.id.xiangce);
        TextView text_cancel = (TextView) contentView.findViewById(R.id.bottom_tv);

        text_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the camera permission first; the popup is dismissed right away, whether
                // the camera opens or a permission prompt appears.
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

    private void ApplyJurisdictionTwo() {
        // Runtime permissions exist from API 23, so on 22 and below the permission is already
        // granted at install and the gallery opens directly.
        if (Build.VERSION.SDK_INT > 22) {
            // Only storage access decides whether to prompt, but camera, mount and storage
            // permissions are all requested together under ALBUM_OK.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ALBUM_OK);
            } else {
                album();
            }
        } else {
            album();
        }
    }

    private void ApplyJurisdiction() {
        if (Build.VERSION.SDK_INT > 22) {
            // Only the camera permission decides here; the result comes back under CAMERA_OK.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_OK);
            } else {
                camera();
            }
        } else {
            camera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // Reads only the first grant result, which belongs to CAMERA because it comes
                // first in the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
            case ALBUM_OK:
                // Checks the storage permission again instead of reading grantResults, so album
                // opens only if storage access is now granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    album();
                } else {
                    ToastAlone.show("请手动开启相册选取照片权限!");
                }
                break;
            default:
                break;
        }
    }

    private void camera() {
        //把文件地址转化成Uri格式
        mBitFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".jpg");
        mBitFile.getParentFile().mkdirs();
        //利用系统自带的照相意图,调用系统相机
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri_seven = FileProvider.getUriForFile(mContext, "com.fenlemex.agenttraining", mBitFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置Uri的路径
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
        } else {
            uri_four = Uri.fromFile(mBitFile);
            //设置Uri的路径
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
        }
        // The result arrives in onActivityResult under ACTION_TAKE_PHOTO, which reads mBitFile, so
        // the field must not change in between.
        startActivityForResult(openCameraIntent, ACTION_TAKE_PHOTO);
    }

    private void album() {

        // size includes the placeholder, so size - 1 is the number of real photos.
        int size = photoList.size();

        // Each pass overwrites photoNumber, so the last item decides; when the placeholder is
        // last, the result is the room left out of nine. Example: 4 photos plus the placeholder
        // give size 5 and 9 - 4 = 5.
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getNumber() == ACTION_TAKE_PHOTO) {
                photoNumber = 9 - (size - 1);
            } else {
                photoNumber = 0;
            }
        }
        // Opens the Matisse picker for JPEG and PNG with numbered selection, up to photoNumber
        // images; the result comes back under ACTION_TAKE_ALBUM.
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
        // Camera result: the photo is added only when external storage is mounted; otherwise it is
        // just logged.
        if (resultCode == RESULT_OK && requestCode == ACTION_TAKE_PHOTO) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile", "SD卡不可用");
            } else {
                ExampleImageData beanPath = new ExampleImageData();
                // Adds the file the camera wrote to, tagged as a real photo, then moves the
                // placeholder to the end by removing it and appending a new one.
                beanPath.setPath(mBitFile);
                beanPath.setNumber(ACTION_TAKE_ALBUM);
                photoList.add(beanPath);
                photoList.remove(pictureBeanPath);
                pictureBeanPath = new ExampleImageData();
                pictureBeanPath.setNumber(ACTION_TAKE_PHOTO);
                pictureBeanPath.setPath(R.drawable.addasknew);
                photoList.add(pictureBeanPath);
                mAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == ACTION_TAKE_ALBUM) {
            // Each selected Uri is turned into a File; getFileByUri returns null for schemes other
            // than file and content.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = getFileByUri(uris.get(i));
                ExampleImageData beanPath = new ExampleImageData();
                beanPath.setPath(file);
                beanPath.setNumber(ACTION_TAKE_ALBUM);
                photoList.add(beanPath);
            }
            // The new photos were appended after the old placeholder, so it is removed and a fresh
            // one is added to stay last.
            photoList.remove(pictureBeanPath);
            pictureBeanPath = new ExampleImageData();
            pictureBeanPath.setNumber(ACTION_TAKE_PHOTO);
            pictureBeanPath.setPath(R.drawable.addasknew);
            photoList.add(pictureBeanPath);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == VIDEO_WITH_CAMERA) {
            // Marks a video as present, so submit takes the existence-1 branch and the next tap on
            // the thumbnail plays it.
            video_existence = 1;
            video_type = 2;
            // Shows a frame from the recorded file as the thumbnail; the play and delete icons
            // appear only if a frame could be read.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            if (videoFile.exists()) {
                mmr.setDataSource(videoFile.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    image_video.setImageBitmap(bitmap);
                    image_bo.setVisibility(View.VISIBLE);
                    image_delete.setVisibility(View.VISIBLE);
                }
            } else {
                ToastAlone.show("文件不存在");
            }
            // Frees the retriever's native resources on both paths; release declares IOException,
            // hence the catch.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setListener() {
        // text_next submits, image_video records or plays, and image_delete removes the recording.
        text_next.setOnClickListener(this);
        image_video.setOnClickListener(this);
        image_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_video:
                if (video_type == 1) {
                    // Timestamped .mp4 on external storage; the camera app writes the recording
                    // here through EXTRA_OUTPUT.
                    videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".mp4");
                    videoFile.getParentFile().mkdirs();
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // On API 24 and up a content Uri from the FileProvider is needed; this local
                    // Uri is only used for this intent.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri_seven = FileProvider.getUriForFile(getActivity(), "com.fenlemex.agenttraining", videoFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //设置Uri的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
                    } else {
                        Uri uri_four = Uri.fromFile(videoFile);
                        //设置Uri的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
                    }
                    // Caps recording at 10 seconds and asks for high quality (1 is high, 0 is
                    // low).
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 设置视频录制的画质
                    startActivityForResult(intent, VIDEO_WITH_CAMERA);
                } else if (video_type == 2) {
                    // A video is already recorded, so the tap opens the player activity with the
                    // local file path instead of recording again.
                    Intent intent = new Intent(getActivity(), EnclosureVideoActivity.class);
                    intent.putExtra("type", "解决办法-视频");
                    intent.putExtra("content_url", videoFile.getPath());
                    startActivity(intent);
                }
                break;
            case R.id.image_delete:
                // Deletes only if the local file is still there; it then restores the add-video
                // image, hides the icons and sets type 1, so the next tap records again.
                if (videoFile.exists() && videoFile.isFile()) {
                    videoFile.delete();
                    Glide.with(getActivity()).load(R.drawable.addvideonew).into(image_video);
                    image_delete.setVisibility(View.GONE);
                    image_bo.setVisibility(View.GONE);
                    video_type = 1;
                    // Marks the video as deleted for submit; recording again sets existence back
                    // to 1 while video_delete stays true.
                    video_existence = 2;
                    video_delete = true;
                }
                break;
            case R.id.text_next:
                // A blank or whitespace-only solution stops the submit with a toast; nothing is
                // built or sent.
                if (edit_content.getText().toString().trim().equals("")) {
                    ToastAlone.show("请填写解决办法");
                } else {
                    fileArrayList = new ArrayList<>();
                    // Stops one item before the end to skip the placeholder; with no photos the
                    // loop does not run and the list is empty.
                    for (int i = 0; i < photoList.size() - 1; i++) {
                        fileArrayList.add(new File(photoList.get(i).getPath().toString()));
                    }
                    params = new HashMap<>();
                    // FType is always "3" for this step; FID comes from the fault_new_id
                    // preference and is an empty string if it was never stored.
                    params.put("FType", "3");
                    params.put("FUserUsn", spUtil.getString("usn", ""));
                    SharedPreferences preferences_fult_new_id = getActivity().getSharedPreferences("fault_new_id", MODE_PRIVATE);
                    String fault_new_id = preferences_fult_new_id.getString("fault_new_id", "");
                    params.put("FID", fault_new_id);
                    params.put("FContent", edit_content.getText().toString().trim());
                    // Maps video state to flags and a branch code: existence 0 gives no flags (1);
                    // existence 1 with upload and delete gives FUpVideo (2); upload without delete
                    // gives neither (3); no upload gives FUpVideo (4); existence 2 gives FDelVideo
                    // (5).
                    if (video_existence == 0) {
                        //没有添加视频
                        params.put("FUpVideo", "0");
                        params.put("FDelVideo", "0");
                        video_number = 1;
                    } else if (video_existence == 1) {
                        //添加了视频
                        if (video_upload) {
                            //参与了文件上传操作
                            if (video_delete) {
                                //参与了删除
                                params.put("FUpVideo", "1");
                                params.put("FDelVideo", "0");
                                video_number = 2;
                            } else {
                                //未参与删除操作
                                params.put("FUpVideo", "0");
                                params.put("FDelVideo", "0");
                                video_number = 3;
                            }
                        } else {
                            //未参与文件上传操作
                            params.put("FUpVideo", "1");
                            params.put("FDelVideo", "0");
                            video_number = 4;
                        }
                    } else if (video_existence == 2) {
                        params.put("FUpVideo", "0");
                        params.put("FDelVideo", "1");
                        video_number = 5;
                    }
                    // Nothing is sent yet; the confirmation popup starts the upload that matches
                    // video_number.
                    showTips();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation popup; it is not focusable and ignores outside touches, so in the shown code
     * only its cancel and confirm buttons dismiss it.
     */
    private void showTips() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_fault_tips, null, false);
        final PopupWindow window_tips = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window_tips.setOutsideTouchable(false);
        window_tips.setFocusable(false);
        window_tips.setTouchable(true);
        backgroundAlpha(0.5f);
        window_tips.setBackgroundDrawable(new BitmapDrawable());
        window_tips.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
        window_tips.showAtLocation(LayoutInflater.from(getContext()).inflate(R.layout.exam_detail_activity, null), Gravity.CENTER_VERTICAL, 0, 0);

        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_tips.dismiss();
            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state, then uploads with the video for codes 2 and 4 (FUpVideo
                // is 1) and without it for codes 1, 3 and 5; each upload callback calls
                // dismissLoading.
                if (video_number == 1) {
                    showLoading();
                    sendFile();
                } else if (video_number == 2) {
                    showLoading();
                    sendVideoFile();
                } else if (video_number == 3) {
                    showLoading();
                    sendFile();
                } else if (video_number == 4) {
                    showLoading();
                    sendVideoFile();
                } else if (video_number == 5) {
                    showLoading();
                    sendFile();
                }
                window_tips.dismiss();
            }
        });
    }

    private void sendVideoFile() {
        String savePath;
        // The compressed copy goes to the fixed external folder when storage is mounted, and
        // otherwise under the app's internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = getActivity().getApplicationContext().getFilesDir()
                    .getAbsolutePath() + IN_PATH;
        }
        // Overwrites mBitFile with a new timestamped output path; the original recording in
        // videoFile is left in place.
        mBitFile = new File(savePath + System.currentTimeMillis() + ".mp4");
        mBitFile.getParentFile().mkdirs();
        // Compression runs through callbacks; the upload starts only in onSuccess, once the
        // smaller file exists.
        VideoCompress.compressVideoLow(videoFile.getPath(), mBitFile.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e("开始压缩", "-----------------------");
            }

            @Override
            public void onSuccess() {
                Log.e("最终压缩后的视频路径", mBitFile.getPath());
                // Posts the form fields, the compressed video and the photo files in one request.
                OkHttpUtils.getInstance().postVideoFile("http://api.example:8077/api/FaultCase/UpdateFaultCase", params, mBitFile, fileArrayList
                        , new NetWorkCallBak() {
                            @Override
                            public void success(String message) {
                                Log.e("成功的数据", message);
                                Gson gson = new Gson();
                                final CodeData codeData = gson.fromJson(message, CodeData.class);
                                // The callback may arrive after the fragment has left its
                                // activity, so the UI work is skipped then, and otherwise it runs
                                // on the main thread.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            // A message value of 1 means the server accepted the
                                            // case; the host activity then finishes, and any other
                                            // value shows the server's detail text.
                                            if (codeData.getMessage() == 1) {
                                                ToastAlone.show("提交成功,等待管理员审核");
                                                getActivity().finish();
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
                // Compression failed, so no request is sent; the loading state is cleared and a
                // toast is shown.
                dismissLoading();
                ToastAlone.show("压缩失败");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    private void sendFile() {
        // Uploads the form fields and photos without a video file; this covers no video, an
        // unchanged video and a deleted video.
        OkHttpUtils.getInstance().postFile("http://api.example:8077/api/FaultCase/UpdateFaultCase", params, fileArrayList, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Gson gson = new Gson();
                final CodeData codeData = gson.fromJson(message, CodeData.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (codeData.getMessage() == 1) {
                                ToastAlone.show("提交成功,等待管理员审核");
                                // On success, the stored fault id is reset to an empty string with
                                // a synchronous commit before the activity finishes.
                                SharedPreferences fault_new_id = getActivity().getSharedPreferences("fault_new_id", MODE_PRIVATE);
                                fault_new_id.edit().putString("fault_new_id", "").commit();
                                getActivity().finish();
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
     * Resolves a picker Uri to a File: file Uris use their decoded path, content Uris use the
     * MediaStore DATA column, and other schemes return null.
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getActivity().getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Selection "(_data=?)" looks up the MediaStore image row whose stored path equals
                // the decoded file path.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // For each matching row, path becomes the stored DATA value; if no row matches,
                // the decoded path is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // 获取图片的id
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The content Uri built from the image id is only printed; the method still
                // returns a File built from path.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Reads the DATA column of the first row; if the cursor has no rows, path is still
            // null when the File is built.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    /**
     * Sets the host window's alpha and dim flag; popups call it with 0.5 when shown and 1.0 from
     * their dismiss listeners.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
