/*
 * Shows one question thread with its asker details, attachment and images in a header view above
 * the reply list, and lets the user answer, open the attachment or accept a reply. initView
 * inflates the header and finds its views, and initData gives it to an AnswerAdapter and asks
 * KnowDetailPresenter for the detail by fid. KnowDetailData parses the JSON with Gson and fills
 * the header on the UI thread through setHeadViewData. Accepting a reply goes showPopupWindow,
 * then sendJie, then KnowReplyData, which clears the list state and reloads the detail. Document
 * attachments are downloaded with OkHttp into the external cache dir and opened in
 * FileSeeActivity.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.AnswerAdapter;
import com.fenlemex.agenttraining.adapter.ExampleDetailImageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.KnowDetailData;
import com.fenlemex.agenttraining.mvp.presenter.know.know_detail.KnowDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_detail.contract.KnowDetailContract;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.KnowReplyPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract.KnowReplyContract;
import com.fenlemex.agenttraining.utils.StringUtil;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Acts as the view for two presenters; their results come back through KnowDetailData and
 * KnowReplyData, and both hand UI work to runOnUiThread.
 */
public class AnswerActivity extends YxfzBaseActivity implements View.OnClickListener, KnowDetailContract.KnowDetailIView, KnowReplyContract.KnowReplyIView {

    private View view_back;
    private RecyclerView recyclerView, recyclerView_image;
    /**
     * Reused single-item list for the image browser; it is cleared before each use so it only ever
     * holds the current attachment URL.
     */
    private ArrayList<String> mStringList;
    private View headerView;
    private TextView view_jian_answer, text_product, text_fault, text_model, text_content;
    private ImageView image_forum;
    private TextView text_score, text_answer_count, text_hui_count;
    private LinearLayout linearLayout_file;
    private TextView text_name, text_star, text_enclosure, text_time, text_group, text_title;
    private RelativeLayout relativeLayout;
    private String fid;
    private ImageView image_head, image_content;
    /**
     * Stays null until the first successful detail response; onClick and sendJie read it without a
     * null check.
     */
    private KnowDetailData.MessagemodelBean knowDetailDataMessagemodel;
    /**
     * Backing list given to the adapter; KnowReplyData clears it before reloading.
     */
    List<KnowDetailData.MessagemodelBean.ReplytableBean> replytable;
    private AnswerAdapter mAdapter;
    /**
     * The accept-reply popup; dispatchTouchEvent checks it to decide whether touches reach the
     * activity.
     */
    private PopupWindow window;
    /**
     * Attachment URL, assigned only when the detail has a non-empty FFile.
     */
    private String string_enclosure;
    /**
     * Image URLs parsed from Answersrc; setHeadViewData appends to it, so it must be cleared
     * before each reload or URLs would repeat.
     */
    private ArrayList<String> mStrings;
    private ExampleDetailImageAdapter exampleDetailImageAdapter;
    private String absolutePath;

    @Override
    protected int getContentViewResId() {
        return R.layout.answer_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_answer_activity);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_answer_hui);
        view_jian_answer = (TextView) findViewById(R.id.view_jian_answer);
        // Inflated with no parent because it is not placed in this layout directly; initData hands
        // it to the adapter as the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.answer_adapter_item_one, null);
        text_product = (TextView) headerView.findViewById(R.id.text_know_detail_product);
        text_fault = (TextView) headerView.findViewById(R.id.text_know_detail_fault);
        text_model = (TextView) headerView.findViewById(R.id.text_know_detail_model);
        WindowManager wm = AnswerActivity.this.getWindowManager();
        //适配各种手机
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.e("window-width",width+"");
        Log.e("window-height",height+"");
        float scale = mContext.getResources().getDisplayMetrics().density;
        Log.e("scale---",scale+"");
        ViewTreeObserver vto2 = text_model .getViewTreeObserver();
        // One-shot listener: it removes itself on the first layout pass. On displays 480px wide or
        // narrower it fixes text_model at 100dp, for example 150px at density 1.5.
        vto2 .addOnGlobalLayoutListener(new ViewTreeObserver .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                text_model.getViewTreeObserver() .removeGlobalOnLayoutListener( this);
                Log.e("text_model-width--111",text_model.getWidth()+"" );
                Log.e("text_model-height--111",text_model.getHeight()+"" );
                if(width<=480){
                    int changewidth=dip2px(getApplicationContext(),100);
                    ViewGroup.LayoutParams p = text_model.getLayoutParams();
                    p.width = changewidth;
                    text_model.setLayoutParams(p);
                    Log.e("text_model-changewidth",text_model.getWidth()+"" );
                    Log.e("text_model-changeheight",text_model.getHeight()+"" );
                }
            }
        }) ;
        text_content = (TextView) headerView.findViewById(R.id.detail_tv);
        image_forum = (ImageView) headerView.findViewById(R.id.image_forum_star);
        text_score = (TextView) headerView.findViewById(R.id.text_score);
        text_answer_count = (TextView) headerView.findViewById(R.id.text_answer_count);
        text_hui_count = (TextView) headerView.findViewById(R.id.text_hui_Detail);
        linearLayout_file = (LinearLayout) headerView.findViewById(R.id.linerLayout_file);
        text_name = (TextView) headerView.findViewById(R.id.person);
        text_star = (TextView) headerView.findViewById(R.id.text_star);
        text_enclosure = (TextView) headerView.findViewById(R.id.text_enclosure);
        text_time = (TextView) headerView.findViewById(R.id.time_tv);
        text_group = (TextView) headerView.findViewById(R.id.th_tv);
        text_title = (TextView) headerView.findViewById(R.id.message_name);
        image_head = (ImageView) headerView.findViewById(R.id.w_head_know_details);
        image_content = (ImageView) headerView.findViewById(R.id.img_wenti);
        recyclerView_image = (RecyclerView) headerView.findViewById(R.id.recycler_image_wenti);
    }

    /**
     * Converts dp to pixels, adding 0.5 so the int cast rounds instead of truncating, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    @Override
    protected void initData() {
        // Null if the starting intent has no "fid" extra; it is sent to the server unchanged.
        fid = getIntent().getStringExtra("fid");
        mStringList = new ArrayList<>();
        // setHeadViewData uses mAdapter and mStrings, which are only assigned below, so this
        // relies on the detail response arriving after initData returns.
        sendCardDetailData();
        replytable=new ArrayList<>();
        mStrings = new ArrayList<>();
        mAdapter = new AnswerAdapter(mContext, replytable, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView);
        // Three-column image grid that never scrolls by itself; together with setFocusable(false)
        // this leaves scrolling and focus to the outer reply list.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_image.setLayoutManager(manager);
        recyclerView_image.setFocusable(false);
    }

    /**
     * 弹出 device popup window
     */
    public void showPopupWindow(String replyID) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.answer_jie_popupwindow, null, false);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setTouchable(true);
        backgroundAlpha(0.5f);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.answer_activity, null), Gravity.CENTER_VERTICAL, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendJie(replyID);
                window.dismiss();
            }
        });
    }

    /**
     * Posts that reply replyID is accepted for this thread. The user fields come from spUtil under
     * the keys usn, uid, name and uniid, each defaulting to an empty string. The thread fields
     * need knowDetailDataMessagemodel to be loaded. The server answer arrives in KnowReplyData.
     */
    private void sendJie(String replyID) {
        Map<Object, Object> params = new HashMap<>();
        params.put("Usn", spUtil.getString("usn", ""));
        params.put("UserID", spUtil.getString("uid", ""));
        params.put("UserName", spUtil.getString("name", ""));
        params.put("Fid", knowDetailDataMessagemodel.getFID());
        params.put("ReplyFID", replyID);
        params.put("Fname", knowDetailDataMessagemodel.getFName());
        params.put("Uniid", spUtil.getString("uniid", ""));
        new KnowReplyPresenter(this).KnowReplyUrl("http://train.example:8077/api/OnlineAnswer/PostT_OnlineAnswerReplyEnd", params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return window == null || !window.isShowing() ? super.dispatchTouchEvent(ev) : false;
    }

    /**
     * 异步加载 详情数据
     */
    private void sendCardDetailData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("fid", fid);
        new KnowDetailPresenter(this).KnowDetailUrl("api/OnlineAnswer/GetOnlineAnswerDetail", params);
    }

    @Override
    protected void setListener() {
        relativeLayout.setOnClickListener(this);
        view_back.setOnClickListener(this);
        text_enclosure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.relative_answer_hui:
                Intent intent = new Intent(this, SubmitAnswerActivity.class);
                // The FID is turned into text and anything from the first dot on is dropped, so
                // "123.0" becomes "123" and "45" stays "45".
                String fid_string = "" + knowDetailDataMessagemodel.getFID();
                int f_index = fid_string.indexOf(".");
                if (f_index==-1){
                    intent.putExtra("fid", fid_string);
                }else {
                    String f = fid_string.substring(0,f_index);
                    intent.putExtra("fid", ""+f);
                }
                startActivity(intent);
                break;
            case R.id.text_enclosure:
                // Only reachable after string_enclosure is set, because the attachment row is
                // hidden when FFile is empty.
                String toLowerCase_two = string_enclosure.toLowerCase();
                String extensionName = getExtensionName(toLowerCase_two);
                Log.e("文件urll", toLowerCase_two);
                // Images are matched by suffix first, then audio and video. Only after those does
                // the extension list decide whether the file is downloaded as a document.
                if (toLowerCase_two.endsWith("jpg") || toLowerCase_two.endsWith("png") || toLowerCase_two.endsWith("jpeg")) {
                    mStringList.clear();
                    mStringList.add(string_enclosure);
                    Intent intent1 = new Intent(this, ImageBrowseActivity.class);
                    intent1.putExtra("imageList", mStringList);
                    intent1.putExtra("type", "公告附件-图片");
                    intent1.putExtra("index", "0");
                    startActivity(intent1);
                } else if (toLowerCase_two.endsWith("mp3") || toLowerCase_two.endsWith("mp4")) {
                    Intent intent2 = new Intent(this, EnclosureVideoActivity.class);
                    if (toLowerCase_two.endsWith("mp3")) {
                        intent2.putExtra("type", "公告附件-音频");
                    } else if (toLowerCase_two.endsWith("mp4")) {
                        intent2.putExtra("type", "公告附件-视频");
                    }
                    intent2.putExtra("content_url", string_enclosure);
                    startActivity(intent2);
                } else if (extensionName.equals("doc") || extensionName.equals("docx") || extensionName.equals("ppt") ||
                        extensionName.equals("pptx") || extensionName.equals("xls") || extensionName.equals("xlsx") || extensionName.equals("txt")
                        || extensionName.equals("pdf") || extensionName.equals("epub")) {
                    // The cache file name is the thread title plus the extension, so one title and
                    // type map to one cached file that fileDown reuses. Because the title can
                    // contain separators or "..", the canonical-path check below only downloads
                    // when the resolved file still lies inside the cache dir; otherwise it shows a
                    // toast.
                    absolutePath = getExternalCacheDir().getAbsolutePath() + "/" + knowDetailDataMessagemodel.getFName() +"."+extensionName;
                    File file = new File(absolutePath);
                    Log.e("文件保存地址", file.getPath());
                    if (isInsideDirectory(getExternalCacheDir(), file)) {
                        fileDown(file, string_enclosure);
                    } else {
                        ToastAlone.show("暂不支持打开该附件, 请在PC端查看");
                    }
                } else {
                    ToastAlone.show("暂不支持打开" + extensionName + "格式附件, 请在PC端查看");
                }
                break;
        }
    }

    /**
     * Compares canonical paths and adds a trailing separator so a sibling such as /cache2/x does
     * not match base /cache. The directory itself returns false, and any IOException also returns
     * false.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the text after the last dot, e.g. "a/b.pdf" gives "pdf". With no dot, or a dot as
     * the last character, the input comes back unchanged, e.g. "report." stays "report."; empty
     * and null come back as given.
     */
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
    public void KnowDetailData(String message) {
        Gson gson = new Gson();
        CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    KnowDetailData knowDetailData = gson.fromJson(message, KnowDetailData.class);
                    knowDetailDataMessagemodel = knowDetailData.getMessagemodel();
                    setHeadViewData();
                }
            }
        });
    }

    /**
     * Fills every header field from knowDetailDataMessagemodel and passes the reply list to the
     * adapter; it runs on the UI thread after each successful detail load.
     */
    private void setHeadViewData() {
        Glide.with(getApplication()).load(knowDetailDataMessagemodel.getUserPhoto()).bitmapTransform(new CropCircleTransformation(this)).into(image_head);
        Glide.with(getApplication()).load(knowDetailDataMessagemodel.getUserPostGradeImgage()).into(image_forum);
        // An empty product name shows a generic label and hides the fault and model fields, so the
        // fit-to-width step below only runs when a model name is shown.
        if (knowDetailDataMessagemodel.getProductName().equals("")) {
            text_product.setText("通用问题");
            text_fault.setVisibility(View.GONE);
            text_model.setVisibility(View.GONE);
        } else {
            text_product.setText(knowDetailDataMessagemodel.getProductName());
            text_fault.setText(knowDetailDataMessagemodel.getFaultCategoryName());
            text_model.setText(knowDetailDataMessagemodel.getProductModelName());
            ViewTreeObserver vto2 = text_model .getViewTreeObserver();
            // Runs once after the model text is laid out, then shrinks its font until the model
            // name fits the measured view width.
            vto2 .addOnGlobalLayoutListener(new ViewTreeObserver .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    text_model.getViewTreeObserver() .removeGlobalOnLayoutListener( this);
                    Log.e("text_model-width-222",text_model.getWidth()+"" );
                    Log.e("text_model-height-222",text_model.getHeight()+"" );
                    int maxsize = text_model.getWidth();
                    Log.e("nowSize",text_model.getTextSize()+"");
                    float adjustSize = adjustTvTextSize(text_model, maxsize, knowDetailDataMessagemodel.getProductModelName());
                    Log.e("adjustSize",adjustSize+"" );
                    text_model.setTextSize(TypedValue.COMPLEX_UNIT_PX,adjustSize);
                }
            }) ;
        }
        // Taken together with the branch below, the reply button shows only when approval status
        // is 1 and FEnd is 0; view_jian_answer shows whenever FEnd is 0.
        if (knowDetailDataMessagemodel.getFApprovalStatus() != 1) {
            relativeLayout.setVisibility(View.GONE);
        }
        if (knowDetailDataMessagemodel.getFEnd() == 0) {
            relativeLayout.setVisibility(knowDetailDataMessagemodel.getFApprovalStatus() != 1 ? View.GONE : View.VISIBLE);
            view_jian_answer.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            view_jian_answer.setVisibility(View.GONE);
        }
        // When FFile is empty, string_enclosure is not touched and the attachment row is hidden.
        if (knowDetailDataMessagemodel.getFFile().equals("")) {
            linearLayout_file.setVisibility(View.GONE);
        } else {
            string_enclosure = knowDetailDataMessagemodel.getFFile();
            linearLayout_file.setVisibility(View.VISIBLE);
        }
        text_title.setText(knowDetailDataMessagemodel.getFName());
        text_time.setText(knowDetailDataMessagemodel.getFAddTime());
        text_name.setText(knowDetailDataMessagemodel.getFAddUserName());
        text_star.setText(knowDetailDataMessagemodel.getUserStar());
        text_content.setText(knowDetailDataMessagemodel.getFContent());
        text_group.setText(knowDetailDataMessagemodel.getUserGroupName());
        text_score.setText(knowDetailDataMessagemodel.getFScore() + "");
        text_answer_count.setText("发帖:" + knowDetailDataMessagemodel.getAnswerCount());
        text_hui_count.setText("回帖:" + knowDetailDataMessagemodel.getReplyCount());
        if (knowDetailDataMessagemodel.getAnswersrc().equals("")) {
            recyclerView_image.setVisibility(View.GONE);
        } else {
            // Splits on ";", so "a.jpg;b.jpg;" gives two URLs, since String.split drops trailing
            // empty strings. A new adapter is set on each pass; the last one holds every URL.
            String[] split = knowDetailDataMessagemodel.getAnswersrc().split(";");  //返回的回复图片
            for (String url : split) {
                mStrings.add(url);
                recyclerView_image.setVisibility(View.VISIBLE);
                exampleDetailImageAdapter = new ExampleDetailImageAdapter(this, mStrings, this);
                recyclerView_image.setAdapter(exampleDetailImageAdapter);
            }
        }
        // This local shadows the replytable field; the adapter gets the server list together with
        // the poster's usn, the FEnd flag and the FID.
        List<KnowDetailData.MessagemodelBean.ReplytableBean> replytable = knowDetailDataMessagemodel.getReplytable();  //返回的回帖列表
        if (replytable != null) {
            mAdapter.setDatas(replytable, "" + knowDetailDataMessagemodel.getFAddUserUsn(), knowDetailDataMessagemodel.getFEnd(), "" + knowDetailDataMessagemodel.getFID());
        }
    }

    /**
     * 增加背景的透明比例
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void KnowReplyData(String message) {
        Gson gson = new Gson();
        CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    ToastAlone.show(codeData.getMessageDetail());
                    replytable.clear();
                    mStrings.clear();
                    sendCardDetailData();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    /**
     * @param file 保存的文件
     * @param url  文件下载地址
     */
    public void fileDown(final File file, String url) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            showLoading();
            ToastAlone.show("正在下载附件,请稍等");
            Request request = new Request.Builder().url(url).build();
            // Builds its own client with 100000-second read, write and connect timeouts; enqueue
            // runs the callbacks on an OkHttp background thread, hence the runOnUiThread calls.
            new OkHttpClient.Builder().readTimeout(100000, TimeUnit.SECONDS).writeTimeout(100000, TimeUnit.SECONDS).connectTimeout(100000, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("文件下载失败", String.valueOf(e.getMessage()));
                    downFailed(file, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {  //下载成功
                            ResponseBody body = response.body();
                            body.contentLength();
                            InputStream inputStream = body.byteStream();
                            FileOutputStream outputStream = new FileOutputStream(file);
                            try {
                                byte[] buffer = new byte[2048];
                                int len;
                                int num = 0;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    num += len;
                                    outputStream.write(buffer, 0, len);
                                }
                                outputStream.flush(); //从内存到硬盘
                            } finally {
                                outputStream.close();
                                inputStream.close();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    Intent intent = new Intent(AnswerActivity.this, FileSeeActivity.class);
                                    intent.putExtra("FilePath", file.getAbsolutePath());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            downFailed(file, "附件下载失败");
                        }
                    } catch (IOException e) {
                        downFailed(file, "附件下载失败");
                    } finally {
                        // The body is closed on success, on an HTTP error status and after an
                        // IOException alike.
                        response.body().close();
                    }
                }
            });
        } else { //文件已存在直接打开
            Intent intent = new Intent(this, FileSeeActivity.class);
            intent.putExtra("FilePath", file.getAbsolutePath());
            startActivity(intent);
        }
    }

    /**
     * Deletes the partial or empty file so the next tap downloads again instead of opening it. It
     * is called from background threads, so the loading indicator and toast go through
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
     * textView的字体适应大小的TextView
     */
    public static float adjustTvTextSize(TextView tv, int maxWidth, String text) {
        int avaiWidth=maxWidth - tv.getPaddingLeft() - tv.getPaddingRight() - 10;//左右共留10个像素

        // Non-positive room or empty text leaves the size as it is.
        if (avaiWidth<=0||StringUtil.isEmpty(text)){
            return tv.getPaint().getTextSize();
        }

        TextPaint textPaintClone=new TextPaint(tv.getPaint());

        float trySize = textPaintClone.getTextSize();

        while (textPaintClone.measureText(text)>avaiWidth){
            trySize--;
            textPaintClone.setTextSize(trySize);
        }

        // Sets the result on the view here as well as returning it; the caller in setHeadViewData
        // applies it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                trySize);
        return trySize;
    }
}
