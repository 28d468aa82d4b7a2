/*
 * Collects reply text plus photos and posts them with form fields through KnowRepliesPresenter.
 * Photos come from the camera, which writes to a timestamped file under external storage, or from
 * the Matisse picker. Both sources pass a runtime-permission check first and land in
 * onActivityResult, which appends to photoList. photoList always ends with one placeholder tile
 * (number 1000) that opens the source popup, so code reading the list skips or re-appends that
 * last entry. The presenter's answer arrives in KnowRepliesData, which is posted to the UI thread
 * to end loading and finish on success.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExampleImageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleImageData;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.KnowRepliesPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract.KnowRepliesContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitAnswerActivity extends YxfzBaseActivity implements View.OnClickListener, KnowRepliesContract.KnowRepliesIView {

    private View view_back;
    private TextView text_submit;
    private EditText edit_answer;
    private PopupWindow window;
    /**
     * Request codes for onActivityResult: 1000 for the camera capture and 2000 for the picker.
     */
    private static final int ACTION_TAKE_PHOTO = 1000;
    private static final int ACTION_TAKE_ALBUM = 2000;
    /**
     * Request codes for onRequestPermissionsResult, one for each flow.
     */
    private static final int CAMERA_OK = 200;
    private static final int ALBUM_OK = 300;
    /**
     * Picker selection cap, computed in album() just before Matisse is launched.
     */
    private int photoNumber;
    private TextView text_yin_content;
    private RecyclerView recyclerView_submit;
    private ExampleImageAdapter mAdapter;
    /**
     * Selected photos in display order, followed by the placeholder tile; sendComment and album
     * both rely on the placeholder being last.
     */
    private ArrayList<ExampleImageData> photoList;
    /**
     * Reference to the current placeholder, so it can be removed and a fresh one appended after
     * new photos.
     */
    private ExampleImageData startImages;
    private String content;
    /**
     * Target file for the pending camera capture; it is kept in instance state so the camera
     * result can still be located if the activity is recreated while the camera app is in front.
     */
    private File mBitFile;
    /**
     * Output URI given to the camera: uri_seven holds a FileProvider URI on API 24 and up,
     * uri_four a plain file URI below that.
     */
    private Uri uri_four;
    private Uri uri_seven;
    /**
     * Id from the launching intent, sent as FAnswerID.
     */
    private String fid;
    /**
     * Optional quoted text from the intent; when present it is shown above the editor and sent as
     * FReferenceContent.
     */
    private String yin_content;

    @Override
    protected int getContentViewResId() {
        return R.layout.submit_answer_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        text_submit = findViewById(R.id.submit);
        edit_answer = findViewById(R.id.body_tv);
        text_yin_content = findViewById(R.id.text_yin_content);
        recyclerView_submit = findViewById(R.id.recycler_submit_answer);
        // Three-column photo grid; vertical scrolling is turned off on the layout manager, so the
        // grid does not scroll by itself.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_submit.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        fid = getIntent().getStringExtra("fid");
        yin_content = getIntent().getStringExtra("yin_content");

        // With no quoted text the label is hidden entirely rather than left as an empty line.
        if (yin_content == null) {
            text_yin_content.setVisibility(View.GONE);
        } else {
            text_yin_content.setVisibility(View.VISIBLE);
            text_yin_content.setText(yin_content);
        }

        photoList = new ArrayList<>();

        // The placeholder uses number 1000 and the add-image drawable as its path. The click
        // listener below opens the popup only for that number, so photo tiles (2000) ignore
        // clicks.
        startImages = new ExampleImageData();
        startImages.setNumber(1000);
        startImages.setPath(R.drawable.addasknew);
        photoList.add(startImages);
        mAdapter = new ExampleImageAdapter(mContext, photoList);
        recyclerView_submit.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ExampleImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (photoList.get(position).getNumber() == 1000) {
                    showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        text_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.set_img:
                showPopupWindow();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        content = edit_answer.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text counts as empty and only a toast is
        // shown.
        if (content.equals("")) {
            ToastAlone.show("请填写回帖内容");
        } else {
            sendComment();
        }
    }

    private void sendComment() {
        // Fields for the reply; the user's usn, id and name are read from preferences and default
        // to empty strings when absent.
        Map<Object, Object> params = new HashMap<>();
        params.put("FAnswerID", fid);
        params.put("FReplyContent", content);
        params.put("FAddUserUsn", spUtil.getString("usn", ""));
        params.put("FAddUserID", spUtil.getString("uid", ""));
        params.put("FAddUserName", spUtil.getString("name", ""));

        // An absent quote is sent as an empty string, so the field is always present.
        if (yin_content == null) {
            params.put("FReferenceContent", "");
        } else {
            params.put("FReferenceContent", "" + yin_content);

        }

        List<File> fileList = new ArrayList<>();
        // Stops one short of the end to leave out the trailing placeholder; each real entry's path
        // is a File, so toString gives its filesystem path. With two photos, size is 3 and indices
        // 0 and 1 are sent.
        for (int i = 0; i < photoList.size() - 1; i++) {
            fileList.add(new File(photoList.get(i).getPath().toString()));
        }

        new KnowRepliesPresenter(this).KnowRepliesUrl("http://training.example:8077/api/OnlineAnswer/PostAnswerReply", params, fileList);
        // Loading stays visible until KnowRepliesData dismisses it.
        showLoading();
    }

    private void showPopupWindow() {
        // Bottom sheet with camera, album and cancel options.
        @SuppressLint("InflateParams") final View contentView = LayoutInflater.from(this).inflate(R.layout.submit_photo_pup, null, false);
        // Focusable popup (last argument true), so it receives touches and back presses; the
        // background drawable lets a touch outside close it.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow);
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity however the popup closes.
        backgroundAlpha(0.5f);
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.submit_answer_activity, null);
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

        TextView text_pai = contentView.findViewById(R.id.paizhao);
        TextView text_xiang = contentView.findViewById(R.id.xiangce);
        TextView text_cancel = contentView.findViewById(R.id.bottom_tv);
        // Each option starts its flow and then dismisses the popup, which also triggers the
        // opacity restore.
        text_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Album flow: on API 23 and up runtime permissions apply. It checks only write-storage but
     * requests three permissions under ALBUM_OK, answered in onRequestPermissionsResult; on older
     * versions the picker opens directly.
     */
    private void ApplyJurisdictionTwo() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(SubmitAnswerActivity.this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SubmitAnswerActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, ALBUM_OK);

            } else {
                album();
            }
        } else {
            album();
        }
    }

    /**
     * Camera flow: same pattern as the album one, but gated on the camera permission and answered
     * under CAMERA_OK.
     */
    private void ApplyJurisdiction() {

        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(SubmitAnswerActivity.this
                    , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SubmitAnswerActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, CAMERA_OK);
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
            case CAMERA_OK://相机拍照
                // Index 0 matches CAMERA, the first entry of the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;

            case ALBUM_OK://相册选取照片
                // Index 2 matches WRITE_EXTERNAL_STORAGE, the third requested permission; the
                // length check guards against a shorter or empty result array.
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    album();
                } else {
                    ToastAlone.show("请手动开启相册选取照片权限!");
                }
                break;
        }
    }

    private void album() {
        int size = photoList.size();
        // Only the last pass's value survives, and the placeholder is always last, so photoNumber
        // ends as 10 - size. With only the placeholder, size 1 gives 9; with three photos plus the
        // placeholder, size 4 gives 6, so the picker never takes the grid past nine photos.
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getNumber() == 1000) {
                photoNumber = (9 - size) + 1;
            } else {
                photoNumber = 0;
            }
        }
        // Picker is limited to JPEG and PNG with numbered selection; the chosen URIs come back to
        // onActivityResult under ACTION_TAKE_ALBUM.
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
     * 相机
     */
    private void camera() {
        // The timestamp gives each capture a new file name; mkdirs creates the folder on first
        // use.
        mBitFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/fenlemex/" + System.currentTimeMillis() + ".jpg");
        mBitFile.getParentFile().mkdirs();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI cannot be handed to another app, so a FileProvider URI is passed
        // together with a URI permission grant flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri_seven = FileProvider.getUriForFile(mContext, "com.fenlemex.agenttraining", mBitFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
        } else {
            uri_four = Uri.fromFile(mBitFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
        }
        startActivityForResult(openCameraIntent, ACTION_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo is the file passed as EXTRA_OUTPUT, so mBitFile is used directly rather than
        // reading the returned intent.
        if (resultCode == RESULT_OK && requestCode == ACTION_TAKE_PHOTO) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(mBitFile);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
                // The placeholder is removed and a fresh one appended, keeping it last after the
                // new photo.
                photoList.remove(startImages);
                startImages = new ExampleImageData();
                startImages.setNumber(1000);
                startImages.setPath(R.drawable.addasknew);
                photoList.add(startImages);
                mAdapter.notifyDataSetChanged();
            } else {
                Log.i("TestFile", "SD卡不可用");
            }
        } else if (resultCode == RESULT_OK && requestCode == ACTION_TAKE_ALBUM) {
            // Each picked URI is resolved to a File through getFileByUri before being appended;
            // then the placeholder is moved to the end as in the camera branch.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = getFileByUri(uris.get(i));
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(file);
                exampleImageData.setNumber(2000);
                photoList.add(exampleImageData);
            }
            photoList.remove(startImages);
            startImages = new ExampleImageData();
            startImages.setNumber(1000);
            startImages.setPath(R.drawable.addasknew);
            photoList.add(startImages);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a picker URI to a File: file URIs use their decoded path, refined by a MediaStore
     * lookup, and content URIs read the DATA column. Any other scheme returns null.
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                // Finds MediaStore image rows whose DATA equals the path; if several match, the
                // last row's id and path win.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // A non-zero id is only used to build a content URI for the log; the return value
                // still comes from path.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Reads the file path that MediaStore records for the content URI.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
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
     * Sets the activity window's alpha: 0.5 while the popup is up, 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void KnowRepliesData(final String message) {
        Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Message code 1 means success and closes the screen; any other code keeps it open
                // with the text intact for a retry. The server's detail text is shown in both
                // cases.
                if (codeData.getMessage() == 1) {
                    ToastAlone.show(codeData.getMessageDetail());
                    finish();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBitFile != null) {
            outState.putString("mBitFile", mBitFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String bitFile = savedInstanceState.getString("mBitFile");
        if (bitFile != null) {
            mBitFile = new File(bitFile);
        }
    }
}
