/*
 * Shows one notice and opens its attachments. initData sends the notice id and the stored "usn"
 * value through NoticeDetailPresenter, and the JSON answer comes back to noticeDetailData. That
 * callback fills the title, author, date and HTML body, then splits the attachment field on ';'
 * into up to two URLs, each with its own label. A tap on a label picks a handler by suffix: images
 * go to ImageBrowseActivity, mp3 and mp4 go to EnclosureVideoActivity, and document types are
 * downloaded with OkHttp into the external cache and opened in FileSeeActivity. Attachment clicks
 * read fields that only noticeDetailData sets.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.NoticeDetailData;
import com.fenlemex.agenttraining.mvp.presenter.notice_detail.NoticeDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.notice_detail.contract.NoticeDetailContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.X5WebView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NoticeDetailActivity extends YxfzBaseActivity implements View.OnClickListener, NoticeDetailContract.NoticeDetailIView {
    private View view_back;
    private X5WebView webView;
    private TextView text_title;
    private TextView text_name;
    private TextView text_time;
    private LinearLayout relativeLayout_line;
    private TextView text_line;
    private TextView text_enclosure_one;
    private TextView text_enclosure_two;
    /**
     * First and second attachment URLs, taken from the ';'-separated URL field in
     * noticeDetailData. enclosure_two stays null when that field has no ';'.
     */
    private String enclosure_one;
    private String enclosure_two;
    /**
     * Parsed notice content. Its title also starts the file name of each downloaded attachment.
     */
    private NoticeDetailData.MessagemodelBean noticeDetailDataMessagemodel;
    /**
     * Target path of the latest document download. The click handler writes it before calling
     * fileDown, and fileDown reads it when the file already exists.
     */
    private String absolutePath;
    /**
     * Single-element list handed to ImageBrowseActivity and reused across taps.
     */
    private ArrayList<String> mStringList;

    @Override
    protected int getContentViewResId() {
        return R.layout.notice_detail_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        webView = (X5WebView) findViewById(R.id.webView_notice_detail);
        text_title = (TextView) findViewById(R.id.text_notice_detail_title);
        text_name = (TextView) findViewById(R.id.text_notice_detail_name);
        text_time = (TextView) findViewById(R.id.text_notice_detail_time);
        relativeLayout_line = (LinearLayout) findViewById(R.id.relative_line);
        text_enclosure_one = (TextView) findViewById(R.id.text_notice_detail_enclosure_one);
        text_enclosure_two = (TextView) findViewById(R.id.text_notice_detail_enclosure_two);
        text_line = (TextView) findViewById(R.id.text_gradiet);
    }

    @Override
    protected void initData() {
        initHardwareAccelerate();
        mStringList = new ArrayList<>();
        // The notice id comes from the launching Intent under "id" and goes into the request map
        // unchanged, even when it is null.
        String id = getIntent().getStringExtra("id");
        Log.e("公告ID", "" + id);
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("usn", spUtil.getString("usn", ""));
        // The answer comes back through noticeDetailData, which also dismisses the loading
        // indicator shown next.
        new NoticeDetailPresenter(this).noticeDetailUrl("api/notice/GetNoticeDetail", params);
        showLoading();
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK holds the API level as a string. From level 11 the window gets the
            // hardware acceleration flag. Any exception from parsing or setting the flag is
            // swallowed, so the page still opens.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        text_enclosure_one.setOnClickListener(this);
        text_enclosure_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.text_notice_detail_enclosure_one:
                // The URL is lowercased so the suffix checks ignore case, but the original URL is
                // what gets passed on. The image and media branches test the end of the whole URL,
                // while the document branch compares the suffix returned by getExtensionName.
                String lowerUrl = enclosure_one.toLowerCase();
                String extensionName = getExtensionName(lowerUrl);
                if (lowerUrl.endsWith("jpg") || lowerUrl.endsWith("png") || lowerUrl.endsWith("jpeg")) {
                    // mStringList lives as long as the activity and is cleared on each tap, so
                    // index "0" always points at the tapped URL.
                    mStringList.clear();
                    mStringList.add(enclosure_one);
                    Intent intent = new Intent(this, ImageBrowseActivity.class);
                    intent.putExtra("imageList", mStringList);
                    intent.putExtra("type", "公告附件-图片");
                    intent.putExtra("index", "0");
                    startActivity(intent);
                } else if (lowerUrl.endsWith("mp3") || lowerUrl.endsWith("mp4")) {
                    Intent intent = new Intent(this, EnclosureVideoActivity.class);
                    if (lowerUrl.endsWith("mp3")) {
                        intent.putExtra("type", "公告附件-音频");
                    } else if (lowerUrl.endsWith("mp4")) {
                        intent.putExtra("type", "公告附件-视频");
                    }
                    intent.putExtra("content_url", enclosure_one);
                    startActivity(intent);
                } else if (extensionName.equals("doc") || extensionName.equals("docx") ||
                        extensionName.equals("ppt") || extensionName.equals("pptx") ||
                        extensionName.equals("xls") || extensionName.equals("xlsx") ||
                        extensionName.equals("txt") || extensionName.equals("pdf") || extensionName.equals("epub")) {
                    // The file name is the notice title with separators replaced, then a random
                    // UUID, then the suffix. For example, title "A/B" with a pdf attachment gives
                    // cache-dir/A_B followed by the UUID and ".pdf".
                    absolutePath = getExternalCacheDir().getAbsolutePath() + "/" + toFileNamePart(noticeDetailDataMessagemodel.getTitle()) + generateFileName() + "." + extensionName;
                    File file = new File(absolutePath);
                    Log.e("文件保存地址", file.getPath());
                    fileDown(file, enclosure_one);
                } else {
                    ToastAlone.show("暂不支持打开" + extensionName + "格式附件, 请在PC端查看");
                }
                break;
            case R.id.text_notice_detail_enclosure_two:
                // Same dispatch as the first attachment, applied to enclosure_two.
                final String lowerUrlTwo = enclosure_two.toLowerCase();
                String extensionNameTwo = getExtensionName(lowerUrlTwo);
                Log.e("文件urll", lowerUrlTwo);
                if (lowerUrlTwo.endsWith("jpg") || lowerUrlTwo.endsWith("png") || lowerUrlTwo.endsWith("jpeg")) {
                    mStringList.clear();
                    mStringList.add(enclosure_two);
                    Intent intent = new Intent(this, ImageBrowseActivity.class);
                    intent.putExtra("imageList", mStringList);
                    intent.putExtra("type", "公告附件-图片");
                    intent.putExtra("index", "0");
                    startActivity(intent);
                } else if (lowerUrlTwo.endsWith("mp3") || lowerUrlTwo.endsWith("mp4")) {
                    Intent intent = new Intent(this, EnclosureVideoActivity.class);
                    if (lowerUrlTwo.endsWith("mp3")) {
                        intent.putExtra("type", "公告附件-音频");
                    } else if (lowerUrlTwo.endsWith("mp4")) {
                        intent.putExtra("type", "公告附件-视频");
                    }
                    intent.putExtra("content_url", enclosure_two);
                    startActivity(intent);
                } else if (extensionNameTwo.equals("doc") || extensionNameTwo.equals("docx") ||
                        extensionNameTwo.equals("ppt") || extensionNameTwo.equals("pptx") ||
                        extensionNameTwo.equals("xls") || extensionNameTwo.equals("xlsx") ||
                        extensionNameTwo.equals("txt") || extensionNameTwo.equals("pdf") || extensionNameTwo.equals("epub")) {
                    absolutePath = getExternalCacheDir().getAbsolutePath() + "/" + toFileNamePart(noticeDetailDataMessagemodel.getTitle()) + generateFileName() + "." + extensionNameTwo;
                    File file = new File(absolutePath);
                    Log.e("文件保存地址", file.getPath());
                    fileDown(file, enclosure_two);
                } else {
                    ToastAlone.show("暂不支持打开" + extensionNameTwo + "格式附件, 请在PC端查看");
                }
                break;
        }
    }

    /**
     * A fresh random UUID on each call gives every download its own file name.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    private static String toFileNamePart(String title) {
        // String.valueOf turns a null title into the text "null" instead of throwing. Both slash
        // kinds and the platform separator become underscores, so the title cannot add directories
        // to the path.
        return String.valueOf(title).replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    private void fileDown(final File file, String url) {
        // A new file is created empty before the request starts, and the network callback fills
        // it. When the file already exists, the download is skipped and the viewer opens with
        // absolutePath, which the click handler set to this same path.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failure to create the file is only logged and the download still proceeds.
                // FileOutputStream creates the file itself when it opens it.
                e.printStackTrace();
            }
            showLoading();
            ToastAlone.show("正在下载附件,请稍等");
            Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(100000, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(100000, TimeUnit.SECONDS)//设置写的超时时间
                    .connectTimeout(100000, TimeUnit.SECONDS)//设置连接超时时间
                    .build();
            // enqueue runs the callbacks on an OkHttp worker thread, so every UI change inside
            // them goes through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // A network failure dismisses the loading indicator and shows the exception
                    // message as a toast.
                    Log.e("文件下载失败", String.valueOf(e.getMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            ToastAlone.show(e.getMessage());
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 2xx response writes and opens the file. Any other status leaves the
                    // empty file, closes the body and dismisses the loading indicator.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        body.contentLength();
                        InputStream inputStream = body.byteStream();
                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(file);
                            int len, currentlen = 0;
                            byte[] buffer = new byte[2048];
                            // Copies the body in 2048-byte chunks until read returns -1 at the end
                            // of the stream.
                            while ((len = inputStream.read(buffer)) != -1) {
                                currentlen = currentlen + len;
                                outputStream.write(buffer, 0, len);
                            }

                            outputStream.flush();
                        } finally {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            inputStream.close();
                        }

                        // The viewer opens only after both streams are closed, so FileSeeActivity
                        // gets the complete file.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(NoticeDetailActivity.this, FileSeeActivity.class);
                                intent.putExtra("FilePath", file.getAbsolutePath());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // The status code is read before the body is closed, so the toast can show
                        // it.
                        final int code = response.code();
                        response.body().close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                ToastAlone.show("附件下载失败: " + code);
                            }
                        });
                    }
                }
            });
        } else {
            dismissLoading();
            Intent intent = new Intent(this, FileSeeActivity.class);
            intent.putExtra("FilePath", absolutePath);
            startActivity(intent);
        }
    }

    @Override
    public void noticeDetailData(final String message) {
        final Gson gson = new Gson();
        // The answer is parsed twice. It is first read as CodeData for the status field, and only
        // when that field equals 1 is it read again as NoticeDetailData for the content.
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        dismissLoading();
        // View updates are posted with runOnUiThread, which runs them at once when already on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    NoticeDetailData noticeDetailData = gson.fromJson(message, NoticeDetailData.class);
                    noticeDetailDataMessagemodel = noticeDetailData.getMessagemodel();
                    text_title.setText(noticeDetailDataMessagemodel.getTitle());
                    text_name.setText("发布人:" + noticeDetailDataMessagemodel.getUserName());
                    text_time.setText("日期:" + noticeDetailDataMessagemodel.getPub_time());
                    // With a null base URL the HTML body is rendered straight from the string.
                    webView.loadDataWithBaseURL(null, noticeDetailDataMessagemodel.getDetailed(), "text/html", "UTF-8", null);
                    String url = noticeDetailDataMessagemodel.getURL();
                    // An empty URL field hides the attachment row and its divider. Otherwise the
                    // text is split at the first ';': "a.pdf" fills only enclosure_one,
                    // "a.pdf;b.jpg" fills both, and ";b.jpg" leaves enclosure_one empty.
                    if (url.equals("")) {
                        relativeLayout_line.setVisibility(View.GONE);
                        text_line.setVisibility(View.GONE);
                    } else {
                        relativeLayout_line.setVisibility(View.VISIBLE);
                        text_line.setVisibility(View.VISIBLE);
                        int i = url.indexOf(";");
                        if (i == -1) {
                            enclosure_one = url + "";
                        } else {
                            enclosure_one = url.substring(0, i) + "";
                            enclosure_two = url.substring(i + 1) + "";
                        }
                        // At most one label is hidden here. An empty first attachment hides the
                        // first label, and otherwise a missing second attachment hides the second.
                        // With ";b.jpg" the second label stays visible.
                        if (enclosure_one.equals("")) {
                            text_enclosure_one.setVisibility(View.GONE);
                        } else if (enclosure_two == null) {
                            text_enclosure_two.setVisibility(View.GONE);
                        }
                    }
                    Log.e("附件的url", "第一附件: " + enclosure_one + "=====第二附件: " + enclosure_two);
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    //获取文件后缀
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed explicitly so that it is released together with the activity.
        if (webView != null) {
            webView.destroy();
        }
    }
}
