/*
 * Plays a list of course items passed in by Intent: video items in the JZ player, web items in the
 * X5 web view, and document items by downloading them to the external cache and opening
 * FileSeeActivity. A one-second runnable on a main-thread handler counts study time and shows it
 * as hh:mm:ss. At set study times it pauses playback and raises a confirmation popup, or at 30
 * minutes a face-check popup, and the popups' dismiss or cancel paths restart the count, while
 * onPause stops it and onResume restarts it. Leaving before 60 seconds of counted time asks for
 * confirmation, and onDestroy reports the study time through StudyVideoRecordPresenter only once
 * 60 seconds are reached, with the result relayed to a static listener. A watermark with the
 * stored user name and date is shown, and a rotated copy is rebuilt on each switch to landscape.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.AllCourseAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.StudyDetailData;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyVideoRecordPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyVideoRecordContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.X5WebView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DeskVideoActivity extends YxfzBaseActivity implements View.OnClickListener, StudyVideoRecordContract.StudyVideoRecordIView {
    /**
     * 1 until the face-check popup's confirm button sets it to 2; onResume reads it on its
     * window_face branch to decide whether playback resumes with the clock.
     */
    private int type_video = 1;
    private RecyclerView recyclerView;
    private View view_back;
    private JZVideoPlayerStandard jzVideoPlayerStandard;
    private AllCourseAdapter mAdapter;
    private ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> mData;
    /**
     * Runs timeRunable on the main thread; every start, stop and restart of the study clock goes
     * through this one handler, so removeCallbacks on it cancels any pending tick.
     */
    private Handler mhandle = new Handler();
    private String course_id;
    private String course_number;
    private String course_name;
    private String activity_start_time;
    private String activity_end_time;
    /**
     * Static, so one listener serves every instance; it is set through setRefreshDataListener and
     * called from StudyVideoRecordData with the upload result.
     */
    public static refreshDataListener refreshDataListener;
    private TextView text_clock;
    /**
     * Study time in milliseconds, grown by 1000 on each tick; it is divided by 1000 wherever
     * seconds are needed, for the 60 s exit rule, the popup schedule and the uploaded studyTime.
     */
    private long currentSecond = 0;
    private Runnable timeRunable;
    /**
     * While true, a tick still updates the clock text but neither checks the popup schedule nor
     * reschedules itself, which stops the count.
     */
    private boolean isPause = false;
    private TextView text_watermark_study;
    private PopupWindow window;
    private PopupWindow window_face;
    private PopupWindow window_tips;
    private PopupWindow window_web;
    private X5WebView webView;
    private String absolutePath;
    private TextView text_web_mu;
    private RelativeLayout linerLayout_video;
    private RelativeLayout relativeLayout_video;
    /**
     * Position in mData, as text, of the last video or web item opened; document items do not
     * change it. onDestroy parses it to pick the item whose sid is uploaded.
     */
    private String index="0";
    private TextView watervideotextView;
    private RelativeLayout.LayoutParams layoutParams;
    private int width;
    private int width_ping;
    private int height_ping;

    @Override
    protected int getContentViewResId() {
        return R.layout.video_activity;
    }

    @Override
    protected void initView() {
        // Start time with seconds, sent as beginTime by onDestroy; the watermark uses the separate
        // date-only format from getSystemTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        activity_start_time = simpleDateFormat.format(date);

        recyclerView = findViewById(R.id.recycler_all_coure);
        view_back = findViewById(R.id.back_img);
        jzVideoPlayerStandard = findViewById(R.id.video_activty);
        text_clock = findViewById(R.id.text_video_clock);
        webView = findViewById(R.id.webView_video);
        text_web_mu = findViewById(R.id.text_web_mu);
        linerLayout_video = findViewById(R.id.linerLayout_video);
        relativeLayout_video = findViewById(R.id.relative_web_video);
        text_watermark_study = findViewById(R.id.text_watermark_study);
        // Only builds timeRunable; nothing counts until onResume or a popup's dismiss or cancel
        // path posts it.
        StartTime();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        initHardwareAccelerate();
        // Zoom and wide view port let pages load zoomed out to their full width and be
        // pinch-zoomed with the built-in controls.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    //开启硬件加速
    private void initHardwareAccelerate() {
        try {
            // SDK is the API level as a string; a parse failure is swallowed by the empty catch
            // and the window keeps its default acceleration.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        String systemTime = getSystemTime();
        // Three lines: a fixed label, the user name stored under "name" (empty if unset) and
        // today's date; bringToFront keeps it above its siblings in the parent layout.
        text_watermark_study.setText("ACME" + "\n" + spUtil.getString("name", "") + "\n" + systemTime);
        text_watermark_study.bringToFront();
        text_watermark_study.setVisibility(View.VISIBLE);
        course_id = getIntent().getStringExtra("course_id");
        course_number = getIntent().getStringExtra("course_number");
        course_name = getIntent().getStringExtra("course_name");
        // The list must be non-empty, since the first item is opened right away with get(0).
        mData = (ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean>) getIntent().getSerializableExtra("mData");

        // Node types choose the viewer: 1 and 9 play as video, 4, 6 and 7 load in the web view, 2,
        // 3, 5 and 8 go through fileSee, and anything else only shows a toast. The same dispatch
        // is repeated in both item click handlers.
        if (mData.get(0).getNode_type() == 1 || mData.get(0).getNode_type() == 9) {//视频
            linerLayout_video.setVisibility(View.VISIBLE);
            relativeLayout_video.setVisibility(View.GONE);
            // These are static player settings, so they hold for every JZ player until changed;
            // fullscreen goes landscape and the normal window follows the sensor in portrait.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            // Clearing the saved progress for this URL makes the item start from the beginning
            // rather than at a stored position.
            JZVideoPlayer.clearSavedProgress(this, mData.get(0).getContent_url());
            jzVideoPlayerStandard.setUp(mData.get(0).getContent_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, mData.get(0).getNode_name());
            jzVideoPlayerStandard.startVideo();
            // The first item's position, kept for onDestroy when no other video or web item is
            // opened later.
            index="0";
        } else if (mData.get(0).getNode_type() == 7 || mData.get(0).getNode_type() == 6 || mData.get(0).getNode_type() == 4) {//H5
            linerLayout_video.setVisibility(View.GONE);
            relativeLayout_video.setVisibility(View.VISIBLE);
            webView.loadUrl(mData.get(0).getContent_url());
            index="0";
        } else if (mData.get(0).getNode_type() == 2 || mData.get(0).getNode_type() == 3 || mData.get(0).getNode_type() == 5 || mData.get(0).getNode_type() == 8) {
            // Document items leave index unchanged, so the upload still names the last video or
            // web item.
            fileSee(mData.get(0).getContent_url(), 0);
        } else {
            ToastAlone.show("未知课程类型,无法打开");
        }

        mAdapter = new AllCourseAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
        // Clicks in the course list repeat the initData dispatch for the tapped position.
        mAdapter.setOnItemClickListener(new AllCourseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mData.get(position).getNode_type() == 1 || mData.get(position).getNode_type() == 9  ) {//视频
                    relativeLayout_video.setVisibility(View.GONE);
                    linerLayout_video.setVisibility(View.VISIBLE);
                    JZVideoPlayer.clearSavedProgress(getApplication(), mData.get(position).getContent_url());
                    jzVideoPlayerStandard.setUp(mData.get(position).getContent_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, mData.get(position).getNode_name());
                    jzVideoPlayerStandard.startVideo();
                    index=""+position;
                } else if (mData.get(position).getNode_type() == 7 || mData.get(position).getNode_type() == 6 || mData.get(position).getNode_type() == 4) {//H5
                    relativeLayout_video.setVisibility(View.VISIBLE);
                    linerLayout_video.setVisibility(View.GONE);
                    // Stops any playing video before the web page takes its place, since the
                    // player layout is only hidden.
                    JZVideoPlayer.releaseAllVideos();
                    webView.loadUrl(mData.get(position).getContent_url());
                    index=""+position;
                } else if (mData.get(position).getNode_type() == 2 || mData.get(position).getNode_type() == 3 || mData.get(position).getNode_type() == 5|| mData.get(position).getNode_type() == 8) {
                    fileSee(mData.get(position).getContent_url(), position);
                } else {
                    ToastAlone.show("未知课程类型,无法打开");
                }
            }
        });
    }

    //文件类型
    private void fileSee(String content_url, int pageIndex) {
        //扩展名按小写比较
        String contentUrl_edit = content_url.toLowerCase();
        // Only the extension is taken from the lowercased URL; fileDown still requests the
        // original content_url. An extension outside this list falls through with no message.
        String extensionName = getExtensionName(contentUrl_edit);
        if (extensionName.equals("doc") || extensionName.equals("docx") || extensionName.equals("ppt")
                || extensionName.equals("pptx") || extensionName.equals("xls") || extensionName.equals("xlsx")
                || extensionName.equals("txt") || extensionName.equals("pdf") || extensionName.equals("epub")) {
            File cacheDir = getExternalCacheDir();
            // The cached name is the node name plus the extension, e.g. node "Unit 1" with URL
            // "a/B.PDF" gives "Unit 1.pdf"; the same node maps to the same file, which is how
            // fileDown finds an earlier download.
            File file = new File(cacheDir, mData.get(pageIndex).getNode_name() + "." + extensionName);
            // The node name can carry path parts such as "../"; a file that resolves outside the
            // cache directory is dropped without a message.
            if (!isInsideDir(cacheDir, file)) {
                return;
            }
            // The download callback opens the file argument. This field is read when an existing
            // file is opened directly.
            absolutePath = file.getAbsolutePath();
            Log.e("文件保存地址", file.getPath());
            fileDown(file, content_url);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * keeps a sibling such as /cache2/x from passing as inside /cache; the directory itself also
     * fails, since its path lacks the separator. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes the unfinished file, so that a later tap downloads it again, and ends the loading
     * with the reason. OkHttp calls back off the main thread, so the UI work is posted with
     * runOnUiThread.
     */
    private void downFailed(File file, final String message) {
        file.delete();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastAlone.show(message);
            }
        });
    }

    /**
     * Used on the error path, where a stream may be null or already closed; close failures are
     * ignored because the download is being discarded anyway.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns the text after the last dot, e.g. "a/b.pdf" gives "pdf". With no dot, a trailing
     * dot, null or an empty string, the input itself comes back, e.g. "notes." returns "notes.".
     */
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < (filename.length() - 1)) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * An existing cache file is opened straight away from absolutePath, which fileSee set for this
     * same file just before the call; otherwise an empty placeholder is created, the loading view
     * is shown and the file is fetched asynchronously.
     */
    private void fileDown(File file, String url) {
        if (!file.exists()) {
            try {
                // The placeholder makes later taps take the exists() branch; each failure path
                // deletes it through downFailed so the item can be fetched again. A failed create
                // is only logged and the download still runs.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            showLoading();
            ToastAlone.show("正在下载附件,请稍等");
            Request request = new Request.Builder().url(url).build();
            OkHttpClient mClient = new OkHttpClient.Builder()
                    .readTimeout(100000, TimeUnit.SECONDS)
                    .writeTimeout(100000, TimeUnit.SECONDS)
                    .connectTimeout(100000, TimeUnit.SECONDS).build();
            Call call = mClient.newCall(request);
            // OkHttp runs these callbacks on its own thread, so anything touching views is posted
            // with runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("文件下载失败", String.valueOf(e.getMessage()));
                    downFailed(file, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        long contentLength = body.contentLength();
                        InputStream in = body.byteStream();
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            int numBytes = 0;
                            // Copies the body in 2 KB chunks straight into the placeholder file,
                            // overwriting it.
                            byte[] buff = new byte[2 * 1024];
                            int byteRead;
                            while ((byteRead = in.read(buff)) != -1) {
                                numBytes += byteRead;
                                fileOutputStream.write(buff, 0, byteRead);
                            }
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            in.close();
                        } catch (IOException e) {
                            closeQuietly(fileOutputStream);
                            closeQuietly(in);
                            downFailed(file, e.getMessage());
                            return;
                        }
                        // The viewer opens only after a full copy, on the main thread, with the
                        // downloaded file's path.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();

                                Intent intent = new Intent(DeskVideoActivity.this, FileSeeActivity.class);
                                intent.putExtra("FilePath", file.getAbsolutePath());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A failed response is closed here because its body is never read.
                        response.close();
                        downFailed(file, "文件下载失败");
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, FileSeeActivity.class);
            intent.putExtra("FilePath", absolutePath);
            startActivity(intent);
        }
    }

    /**
     * Date only, as year.month.day with dots, for both watermarks.
     */
    private String getSystemTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    /**
     * While window, window_face or window_tips is showing, nothing is restarted here, because its
     * dismiss path restarts the timer. Otherwise only the first non-null popup field is checked,
     * in the order window, window_face, window_tips.
     */
    protected void onResume() {
        super.onResume();
        if (window != null && window.isShowing() || window_face != null && window_face.isShowing() || window_tips != null && window_tips.isShowing()) {
            return;
        }
        if (window != null) {
            if (!window.isShowing()) {
                JZVideoPlayer.goOnPlayOnResume();
                mhandle.postDelayed(timeRunable, 1000);
            }
        } else if (window_face != null) {
            if (!window_face.isShowing()) {
                // Only after the face-check confirm, which set type_video to 2, is the video
                // resumed on this branch; otherwise the clock restarts with playback left paused.
                if (type_video == 2) {
                    JZVideoPlayer.goOnPlayOnResume();
                }
                mhandle.postDelayed(timeRunable, 1000);
            }
        } else if (window_tips != null) {
            if (!window_tips.isShowing()) {
                JZVideoPlayer.goOnPlayOnResume();
                mhandle.postDelayed(timeRunable, 1000);
            }
        } else {
            // With no popup ever created, video and clock both resume; onPause removed any pending
            // tick, so this post starts a single tick chain rather than a second one.
            JZVideoPlayer.goOnPlayOnResume();
            mhandle.postDelayed(timeRunable, 1000);
        }
    }

    /**
     * Each tick adds one second and updates the clock text, then picks by whole seconds l: at 1800
     * the face popup, at other multiples of 600 (600, 1200, 2400, and so on) the tips popup, else
     * the next tick. A popup tick does not reschedule, so counting halts until the popup's dismiss
     * or cancel path posts the runnable again. E.g. from 599 s the next tick makes l = 600, the
     * clock reads 00:10:00 and the tips popup opens.
     */
    private void StartTime() {
        timeRunable = new Runnable() {
            public void run() {
                currentSecond += 1000;
                text_clock.setText(getFormatHMS(currentSecond));
                if (!isPause) {
                    long l = currentSecond / 1000;
                    // 1800 is tested first because it is also a multiple of 600 and would
                    // otherwise show the tips popup.
                    if (l == 1800) {
                        Log.e("20秒认证", "-----------------------");
                        showFacePopupWindow();
                    } else if (l % 600 == 0) {
                        Log.e("10秒认证", "-----------------------");
                        showPopupWindow();
                    } else {
                        mhandle.postDelayed(this, 1000);
                    }
                }

            }
        };
    }

    /**
     * Pauses playback and dims the window, then shows a popup whose cancel finishes the activity
     * and whose confirm opens FaceDisPhotoActivity with the course details. The dismiss listener
     * removes any pending tick, posts a fresh one and restores full opacity, so counting resumes
     * once the popup closes.
     */
    private void showFacePopupWindow() {
        JZVideoPlayer.goOnPlayOnPause();
        View contentView = LayoutInflater.from(DeskVideoActivity.this).inflate(R.layout.second_face_popup, null, false);
        window_face = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window_face.setOutsideTouchable(false);
        window_face.setFocusable(false);
        window_face.setTouchable(true);
        backgroundAlpha(0.5f);
        window_face.setBackgroundDrawable(new BitmapDrawable());
        window_face.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mhandle.removeCallbacks(timeRunable);
                mhandle.postDelayed(timeRunable, 1000);
                backgroundAlpha(1f);
            }
        });

        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_face);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("跳转页面", "调到拍照认证页面-----------------------");
                type_video = 2;
                Intent intent = new Intent(DeskVideoActivity.this, FaceDisPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cID", "" + course_id);
                bundle.putString("courseNumber", course_number);
                bundle.putString("courseName", course_name);
                bundle.putString("DeskVideo", "2000");
                intent.putExtras(bundle);
                startActivity(intent);
                // Dismissing fires the dismiss listener, which restarts the clock; onPause stops
                // it again as the photo screen comes up.
                window_face.dismiss();
            }
        });
        window_face.showAtLocation(
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.login_activity, null), Gravity.CENTER_VERTICAL, 0, 0
        );
    }

    /**
     * Same shape as the face popup: pauses playback, dims, and counting stays halted until it
     * closes. Confirm resumes the video before dismissing and the dismiss listener restarts the
     * clock; cancel finishes the activity.
     */
    private void showPopupWindow() {
        Log.e("弹出窗口", "---------------------------");
        JZVideoPlayer.goOnPlayOnPause();
        View contentView = LayoutInflater.from(DeskVideoActivity.this).inflate(R.layout.second_tips_popup, null, false);
        window = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setTouchable(true);
        backgroundAlpha(0.5f);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mhandle.removeCallbacks(timeRunable);
                mhandle.postDelayed(timeRunable, 1000);
                backgroundAlpha(1f);
            }
        });
        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JZVideoPlayer.goOnPlayOnResume();
                window.dismiss();
            }
        });
        window.showAtLocation(
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.video_activity, null), Gravity.CENTER_VERTICAL, 0, 0
        );
    }

    /**
     * Returning false while any of the four popups is showing drops touches on the activity's own
     * views; each popup is a separate window and still gets its own touches.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (window != null && window.isShowing() || window_face != null && window_face.isShowing() || window_web != null && window_web.isShowing() || window_tips != null && window_tips.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     *设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Converts milliseconds to zero-padded hours, minutes and seconds, with hours unbounded. E.g.
     * 3725000 ms is 3725 s: 5 s, 62 % 60 = 2 min and 1 h, so "01:02:05".
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;
        int second = (int) (time % 60);
        int min = (int) (time / 60 % 60);
        int hour = (int) (time / 3600);
        return String.format("%02d:%02d:%02d", hour, min, second);
    }

    public void onBackPressed() {
        // The player gets the back press first, e.g. to leave fullscreen; the activity handles it
        // only when the player does not.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing playback and removing the pending tick stops the study clock while the activity
        // is hidden; onResume restarts both.
        JZVideoPlayer.goOnPlayOnPause();
        mhandle.removeCallbacks(timeRunable);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        text_web_mu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Under 60 s of counted time the back image asks for confirmation instead of
                // leaving, the same 60 s at which onDestroy starts uploading; a tips popup already
                // showing is not shown twice.
                if (currentSecond / 1000 < 60) {
                    if (window_tips != null && window_tips.isShowing()) {
                    } else {
                        showTips();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.text_web_mu:
                showPopupWindowWeb();
                break;

        }
    }

    /**
     * Shows the course list as a popup at the bottom. Unlike the other popups it neither dims the
     * window nor stops the clock, and it has no dismiss listener.
     */
    private void showPopupWindowWeb() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.web_video_popup, null, false);
        window_web = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window_web.setOutsideTouchable(false);
        window_web.setFocusable(false);
        window_web.setTouchable(true);
        window_web.setBackgroundDrawable(new BitmapDrawable());
        window_web.setAnimationStyle(R.style.Popupwindow);
        window_web.showAtLocation(LayoutInflater.from(mContext).inflate(R.layout.video_activity, null), Gravity.BOTTOM, 0, 0);

        TextView text_web_mu_pop = (TextView) contentView.findViewById(R.id.text_web_mu_popup);
        RecyclerView recyclerView_web = (RecyclerView) contentView.findViewById(R.id.recycler_web_mu_popup);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView_web.setLayoutManager(manager);
        AllCourseAdapter allCourseAdapter = new AllCourseAdapter(this, mData);
        recyclerView_web.setAdapter(allCourseAdapter);
        text_web_mu_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_web_mu.setVisibility(View.VISIBLE);
                window_web.dismiss();
            }
        });
        allCourseAdapter.setOnItemClickListener(new AllCourseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                window_web.dismiss();
                // In this menu types 1 and 9 play as video.
                if (mData.get(position).getNode_type() == 1 || mData.get(position).getNode_type() == 9) {//视频
                    relativeLayout_video.setVisibility(View.GONE);
                    linerLayout_video.setVisibility(View.VISIBLE);
                    // Saved progress is not cleared here, unlike in the main list's handler.
                    jzVideoPlayerStandard.setUp(mData.get(position).getContent_url(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, mData.get(position).getNode_name());
                    jzVideoPlayerStandard.startVideo();
                    index=""+position;
                } else if (mData.get(position).getNode_type() == 7 || mData.get(position).getNode_type() == 6 || mData.get(position).getNode_type() == 4) {//H5
                    relativeLayout_video.setVisibility(View.VISIBLE);
                    linerLayout_video.setVisibility(View.GONE);
                    JZVideoPlayer.releaseAllVideos();
                    webView.loadUrl(mData.get(position).getContent_url());
                    index=""+position;
                } else if (mData.get(position).getNode_type() == 2 || mData.get(position).getNode_type() == 3 || mData.get(position).getNode_type() == 5|| mData.get(position).getNode_type() == 8) {
                    fileSee(mData.get(position).getContent_url(), position);
                } else {
                    ToastAlone.show("未知课程类型,无法打开");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null as the URL clears saved progress for every URL.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.goOnPlayOnPause();
        JZVideoPlayer.releaseAllVideos();
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            if (webView != null) {
                webView.destroy();
            }
            // Study time is reported only from 60 s up; e.g. 59000 ms sends nothing, while 125000
            // ms sends studyTime "125".
            if (currentSecond / 1000 >= 60) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                activity_end_time = simpleDateFormat.format(date);
                // index holds the position of the last video or web item, so course_item is that
                // item's sid even if a document was opened afterwards.
                int i = Integer.parseInt(index);
                Map<Object, Object> params = new HashMap<>();
                params.put("usn", "" + spUtil.getString("usn", ""));
                params.put("course_id", course_id);
                params.put("course_item", mData.get(i).getSid());
                params.put("totalTime", "0");
                params.put("studyTime", currentSecond / 1000 + "");
                params.put("beginTime", activity_start_time);
                params.put("exitTime", activity_end_time);
                StudyVideoRecordPresenter studyVideoPresenter = new StudyVideoRecordPresenter(this);
                // The presenter reports back through StudyVideoRecordData, which forwards the
                // message to the static listener.
                studyVideoPresenter.StudyVideoRecordUrl("http://api.example:8077/api/Course/postUploadCourseTime", params);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside fullscreen, the back key follows the same 60 s rule as the back image. It always
        // consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            if (currentSecond / 1000 < 60) {
                if (window_tips != null && window_tips.isShowing()) {
                } else {
                    showTips();
                }
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Pauses playback and halts the clock before asking whether to leave. This popup has no
     * dismiss listener, so its cancel button restarts the clock, restores opacity and dismisses by
     * itself; confirm finishes the activity.
     */
    private void showTips() {
        JZVideoPlayer.goOnPlayOnPause();
        mhandle.removeCallbacks(timeRunable);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.quit_desk_video_tips, null, false);
        window_tips = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window_tips.setOutsideTouchable(false);
        window_tips.setFocusable(false);
        window_tips.setTouchable(true);
        backgroundAlpha(0.5f);
        window_tips.setBackgroundDrawable(new BitmapDrawable());
        window_tips.showAtLocation(
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.video_activity, null), Gravity.CENTER_VERTICAL, 0, 0
        );
        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_desk_video_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_desk_video_confirm);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mhandle.removeCallbacks(timeRunable);
                mhandle.postDelayed(timeRunable, 1000);
                backgroundAlpha(1f);
                window_tips.dismiss();
            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Forwards the upload result to the listener registered through setRefreshDataListener.
     */
    @Override
    public void StudyVideoRecordData(String message) {
        refreshDataListener.refreshData(message);
    }

    /**
     * Handles rotation in place: portrait hides the landscape watermark, while landscape reads the
     * screen size and builds a new watermark text over the content; super runs last in both cases.
     */
    @Override

public void onConfigurationChanged(Configuration newConfig) {
   // Checks the orientation of the screen
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        watervideotextView.setVisibility(View.GONE);
   }
    else {
        getAndroidScreenProperty();//横屏模式下，获取当前屏幕分辨率
        String systemTime = getSystemTime();
        // Each switch to landscape replaces the previous watermark view with a new one over the
        // content, so portrait hides the only one.
        if (watervideotextView != null && watervideotextView.getParent() != null) {
            ((ViewGroup) watervideotextView.getParent()).removeView(watervideotextView);
        }
        watervideotextView = new TextView(this);
        watervideotextView.setText("ACME" + "\n" + spUtil.getString("name", "") + "\n" + systemTime);
        // Rotation is applied only from API 21; on older versions the watermark stays level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) watervideotextView.setRotation(45);
        layoutParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        watervideotextView.setLayoutParams(layoutParams);
        // getLayoutParams returns the object just set, so layoutParams_two is layoutParams: the
        // margins below apply to the new view, and the next line gives text_watermark_study that
        // same object.
        RelativeLayout.LayoutParams layoutParams_two= (RelativeLayout.LayoutParams) watervideotextView.getLayoutParams();
        // The left margin is the screen width in pixels minus 200, e.g. 1920 px wide gives 1720.
        layoutParams_two.setMargins(width_ping-200, 30, 30, 0);
        text_watermark_study.setLayoutParams(layoutParams_two);
        watervideotextView.setGravity(Gravity.CENTER);
        // ARGB with half alpha, so the text is a semi-transparent grey.
        watervideotextView.setTextColor(Color.parseColor("#80808080"));
        watervideotextView.setBackgroundColor(Color.TRANSPARENT);
        watervideotextView.setTextSize(12);
        watervideotextView.bringToFront();
        Log.e("走了", "-");
        watervideotextView.setVisibility(View.VISIBLE);
        // scanForActivity finds the activity behind mContext, and addContentView adds the
        // watermark above the existing content.
        JZUtils.scanForActivity(mContext).addContentView(watervideotextView, layoutParams);
        ViewTreeObserver viewTreeObserver = watervideotextView.getViewTreeObserver();
        // Logs the measured size once after layout, then unregisters itself so later layouts log
        // nothing more.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int   width  = watervideotextView.getWidth();
                Log.e("TextView宽度",width+"");
                int  height = watervideotextView.getHeight();
                Log.e("TextView高度",height+"");
                watervideotextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }
         });

    }
super.onConfigurationChanged(newConfig);
}

    /**
     * Stores the pixel size in width_ping and height_ping for the landscape watermark; the dp
     * sizes are only logged, e.g. 1080 px at density 3.0 is 360 dp.
     */
    public void  getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width_ping = dm.widthPixels;         // 屏幕宽度（像素）
        height_ping = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width_ping / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height_ping / density);// 屏幕高度(dp)
        Log.d("h_bl", "屏幕宽度（像素）：" + width_ping);
        Log.d("h_bl", "屏幕高度（像素）：" + height_ping);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }
    //    自定义刷新回调
    public static void setRefreshDataListener(refreshDataListener dataListener) {
        refreshDataListener = dataListener;
    }

    /**
     * Receives the upload message from StudyVideoRecordData; the field is static, so each
     * registration replaces the previous one.
     */
    public interface refreshDataListener {
        void refreshData(String message);
    }
}
