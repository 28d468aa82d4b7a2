/*
 * Runs a timed exam screen: it reads the exam's ids and time limit from the launching intent, asks
 * ExamDetailPresenter for the questions, and shows each question as one page of a ViewPager. The
 * presenter answers through ExamDetailData, which parses the JSON, starts a one-second countdown
 * and calls setData to build the pages. Taps on options and typed text write the answers straight
 * into the shared examTest beans, and each option list is rebuilt to show the new choice. The
 * answer-card button, or the countdown reaching zero, hands examTest to ExamStartNewCardActivity.
 * A page index returned by the card moves the pager to that question. Leaving is blocked: the back
 * key and back button only show a notice to submit first.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.GridPhotoAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamConductData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamDetailContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view contract so the question JSON arrives in ExamDetailData, and
 * handles clicks for the back and answer-card buttons.
 */
public class ExamActivity extends YxfzBaseActivity implements View.OnClickListener, ExamDetailContract.ExamDetailIView {


    private View back_img;
    private TextView exam_card;

    private ViewPager mViewPaper;
    private String id;
    private String kstg;
    private String recid;
    private String dtsj;
    private String renid;

    /**
     * Question beans from the server; each user answer is stored in these beans (user_dx,
     * user_multdx, userDa), and the whole list is passed to the answer card.
     */
    private List<ExamConductData.MessagemodelBean.ExamTestBean> examTest;

    /**
     * One page per question, at the same index as examTest, so the select methods can find a
     * page's option container again by index.
     */
    private List<View> examViews;
    /**
     * Scratch reference set in setData to the current page's option container just before that
     * page's select method runs, and used only on the first build.
     */
    private LinearLayout option_line;
    private ExamAdapter adapter;
    private TextView text_time;
    /**
     * Null until the first showTips; every showTips call creates a new popup and replaces this
     * reference.
     */
    private PopupWindow window_tips;
    /**
     * Set in initData and reduced by 1000 on each tick of timeRunable.
     */
    private long currentSecond;//剩余时间(毫秒)
    /**
     * Created when the activity is constructed, on the main thread, so the countdown runnable runs
     * on the UI thread and can update text_time.
     */
    private Handler mhandle = new Handler();
    private Runnable timeRunable;
    private String title;
    private String type;
    public static ExamSubmitListener examSubmitListener;
    private long examStartTime = System.currentTimeMillis();//进入考试的时间, 答题卡据此计算用时

    @Override
    protected int getContentViewResId() {
        return R.layout.exam_activity;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        exam_card = (TextView) findViewById(R.id.exam_card);
        mViewPaper = (ViewPager) findViewById(R.id.vp);
        text_time = (TextView) findViewById(R.id.text_exam_time);

    }

    @Override
    protected void initData() {

        id = getIntent().getStringExtra("id");
        renid = getIntent().getStringExtra("renid");
        kstg = getIntent().getStringExtra("kstg");
        recid = getIntent().getStringExtra("recid");
        title = getIntent().getStringExtra("title");
        dtsj = getIntent().getStringExtra("dtsj");
        type = getIntent().getStringExtra("type");
        // type and dtsj must both be present, and dtsj must be numeric, or this throws. For
        // "1000", dtsj is minutes (e.g. "30" gives 30*60*1000 = 1,800,000 ms); for any other type
        // it is already milliseconds.
        if (type.equals("1000")){
            int int_dtsj = Integer.parseInt(dtsj);
            currentSecond = int_dtsj * 60 * 1000;
        }else {
            currentSecond = Integer.parseInt(dtsj);
        }
        Log.e("考试页面Type值", type + "");
        examTest = new ArrayList<>();
        getData();

    }

    /**
     * 拦截按键
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true for the back key keeps the default handling from finishing the activity.
        boolean handled = true;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    // While the notice is showing, back does nothing at all, so a second popup is
                    // never stacked on top.
                    if (window_tips != null && window_tips.isShowing()) {

                    } else {
                        showTips();
                    }
                    break;

                default:
                    handled = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;

    }

    /**
     * 弹出退出提示窗口
     *
     */
    private void showTips() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.new_fault_out, null, false);
        // The content view fills the width and wraps its height; the last argument requests focus,
        // but the next lines turn focus and outside-touch dismissal off.
        window_tips = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window_tips.setOutsideTouchable(false);
        window_tips.setFocusable(false);
        window_tips.setTouchable(true);


        // Dims the whole activity window while the notice is up; the dismiss listener below
        // restores full opacity.
        backgroundAlpha(0.5f);

        window_tips.setBackgroundDrawable(new BitmapDrawable());
        window_tips.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1.0f);
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.exam_detail_activity, null);

        window_tips.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
        TextView text_tips_content = (TextView) contentView.findViewById(R.id.text_tips_content);
        // The notice tells the user to submit the paper before leaving; the only action is the
        // confirm button, which just closes the popup.
        text_tips_content.setText("您已经参加考试，请提交试卷后退出");

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window_tips.dismiss();

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the notice is showing, every touch meant for the activity is dropped, so no page
        // or button reacts. The popup has its own window, so its confirm button still works.
        return window_tips != null && window_tips.isShowing() ? false : super.dispatchTouchEvent(ev);
    }

    /**
     * Changing the window's alpha fades the whole activity. It is called with 0.5 when the notice
     * opens and 1.0 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void startTime() {

        // Only builds the tick; ExamDetailData posts it for the first time. Each run reposts
        // itself one second later until the time is used up.
        timeRunable = new Runnable() {
            @Override
            public void run() {
                currentSecond -= 1000;
                // At zero the runnable is not posted again, so the countdown stops. For example,
                // with 3000 ms left the display shows 00:00:02, then 00:00:01, and the third tick
                // opens the card.
                if (currentSecond <= 0) {
                    Intent intent = new Intent(mContext, ExamStartNewCardActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", title);
                    mBundle.putString("id", id);
                    mBundle.putString("renid", renid);
                    mBundle.putString("kstg", kstg);
                    mBundle.putString("recid", recid);
                    // "2000" tells the card it was opened because time ran out; the manual button
                    // sends "1000".
                    mBundle.putString("type", "2000");
                    mBundle.putLong("startTime", examStartTime);
                    mBundle.putSerializable("data", (Serializable) examTest);
                    intent.putExtras(mBundle);

                    startActivity(intent);
                } else {
                    // Only positive values reach the formatter here, so the display never shows a
                    // negative time.
                    text_time.setText(getFormatHMS(currentSecond));
                    mhandle.postDelayed(this, 1000);

                }

            }
        };

    }

    /**
     * 将倒计时的时间总数换算成时：分：秒
     *
     * @param time 毫秒
     * @return 格式为 HH:mm:ss 的字符串
     */

    public static String getFormatHMS(long time) {

        // Example: 3,725,000 ms gives 3725 s, so s = 5, m = 2, h = 1 and the result is "01:02:05".
        long second = time / 1000;

        int s = (int) (second % 60);//秒

        int m = (int) (second / 60 % 60);//分

        // Hours do not wrap at 24, so 90,000,000 ms is shown as "25:00:00".
        int h = (int) (second / 3600);//时

        return String.format("%02d:%02d:%02d", h, m, s);

    }

    /**
     * 获取考题数据
     */


    private void getData(){

        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // value.
        Map<Object, Object> params = new HashMap<>();
        params.put("renid",renid + "");
        params.put("id",id + "");
        // The presenter's reply comes back through ExamDetailData on this activity.
        ExamDetailPresenter detailPresenter = new ExamDetailPresenter(this);
        detailPresenter.ExamDetailUrl("api/Exams/Get", params);
    }


    private void setData() {

        //  获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();

        // Each page is given the full screen width, so one question fills the pager.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        examViews = new ArrayList<>();


        // With an empty examTest no pages are built and the pager stays blank.
        for (int i = 0; i < examTest.size(); i++) {

            final int pos = i;

            View exView = View.inflate(mContext, R.layout.exam_item, null);

            // -1 is MATCH_PARENT, so the page also fills the available height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, -1);

            exView.setLayoutParams(params);

            // The page is added before its select method runs, so a later rebuild can find it with
            // examViews.get(i).
            examViews.add(exView);

            TextView style_tv = (TextView) exView.findViewById(R.id.style_tv);


            TextView text_fen = (TextView) exView.findViewById(R.id.text_fen);

            //设置图片数据适配器
            RecyclerView recyclerView = (RecyclerView) exView.findViewById(R.id.recycler_exam_photo);



            // TmnrPic holds the image paths separated by ";". An empty string means no images, so
            // the RecyclerView gets no adapter; a null value would throw here.
            if (!examTest.get(i).getTmnrPic().equals("")) {

                ArrayList<String> stringList = new ArrayList<>();
                String[] split = examTest.get(i).getTmnrPic().split(";");
                for (String res : split) {
                    Log.e("res图片", res);
                    stringList.add(res);
                }


                //  网格布局管理器，每行3列
                GridLayoutManager manager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(manager);

                //设置数据适配器
                GridPhotoAdapter adapter = new GridPhotoAdapter(this, stringList);

                recyclerView.setAdapter(adapter);
            }


                TextView title_tv = (TextView) exView.findViewById(R.id.title_tv);


            style_tv.setText(examTest.get(i).getTmfl());
            text_fen.setText(examTest.get(i).getTmfs() + "分");
            title_tv.setText((i + 1) + "." + examTest.get(i).getTmnr());
            // Must be set before the select methods below, which add this page's first option rows
            // to it.
            option_line = (LinearLayout) exView.findViewById(R.id.option_line);

            // The question type text picks the widget: single choice, multiple choice or
            // true/false get tappable option rows, and any other type gets a free-text field.
            if ("单选题".equals(examTest.get(i).getTmfl())) {
//                  单选处理
                singleSelect(i);
            } else if ("多选题".equals(examTest.get(i).getTmfl())) {
//                  多选处理
                duoxuan_reuslt = "";
                mulitSelect(i);
            } else if ("判断题".equals(examTest.get(i).getTmfl())) {
                judgmentSelect(i);
            } else {
                //  填空或简答
                View dxView = View.inflate(mContext, R.layout.exam_jianda_item, null);
                EditText jianda_edit = (EditText) dxView.findViewById(R.id.jianda_edit);
                jianda_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // For text answers user_dx only marks answered (0) or empty (-1); the text
                        // itself goes into userDa.
                        if (editable.toString().equals("")) {
                            examTest.get(pos).setUser_dx(-1);
                        } else {
                            examTest.get(pos).setUser_dx(0);
                        }

                        examTest.get(pos).setUserDa(editable.toString());
                    }
                });
                option_line.addView(dxView);
            }
        }

        // Built after every page exists, because the adapter reads examViews directly.
        adapter = new ExamAdapter();
        mViewPaper.setAdapter(adapter);
        mViewPaper.setCurrentItem(0);

    }


    /**
     * 单选页面数据处理
     *
     * @param i
     */


    private void singleSelect(int i) {
        final int pos = i;
        LinearLayout option_new;
        // user_dx of -1 means no choice yet, which is taken as the first build: rows go into the
        // container set by setData. After a choice, the page's own container is cleared and filled
        // again.
        if (examTest.get(i).getUser_dx() == -1) {
            option_new = option_line;
        } else {
            option_new = (LinearLayout) examViews.get(i).findViewById(R.id.option_line);
            option_new.removeAllViews();
        }
        // Gxda lists the options separated by ";", e.g. "A;B;C" gives three rows, and a tap on the
        // second row stores 1.
        String[] dxItem = examTest.get(i).getGxda().split(";");
        for (int j = 0; j < dxItem.length; j++) {
            View dxView = View.inflate(mContext, R.layout.exam_dx_item, null);
            ImageView xuanxiang_img = (ImageView) dxView.findViewById(R.id.xuanxiang_img);
            TextView xuanxiang_tv = (TextView) dxView.findViewById(R.id.xuanxiang_tv);
            xuanxiang_tv.setText(dxItem[j].trim());
            final int user_dx_pos = j;
            Log.d("Height_TAG!~~", examTest.get(i).getUser_dx() + "");
            // The row whose index equals user_dx shows the selected icon; all others show the
            // unselected one.
            if (examTest.get(i).getUser_dx() == j) {
                xuanxiang_img.setBackgroundResource(R.drawable.w_dan_yes);
            } else {
                xuanxiang_img.setBackgroundResource(R.drawable.w_dan_no);
            }
            LinearLayout dxxx_lin = (LinearLayout) dxView.findViewById(R.id.dxxx_lin);
            dxxx_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the chosen index and then redraws the whole option list so that only
                    // this row appears selected.
                    examTest.get(pos).setUser_dx(user_dx_pos);
                    singleSelect(pos);
                }
            });
            option_new.addView(dxView);
        }
    }

    /**
     * 多选考试数据处理
     *
     * @param i
     */

    private String duoxuan_reuslt = "";
    private void mulitSelect(int i) {
        final int pos = i;
        // The chosen options are kept as a string of indexes in userDa, which must be non-null
        // here.
        duoxuan_reuslt = "";
        duoxuan_reuslt = examTest.get(i).getUserDa();
        Log.d("pos!~~!", pos + "");
        Log.d("getUserDa!~~!", examTest.get(i).getUserDa());

        Log.d("duoxuan_reuslt!~~!", duoxuan_reuslt);
        LinearLayout option_new;
        // user_multdx stays -1 until the first tap on this question, which switches later rebuilds
        // to clearing and refilling the page's own container.
        if (examTest.get(i).getuser_multdx() == -1){
            option_new = option_line;
        }else {
            option_new = (LinearLayout) examViews.get(i).findViewById(R.id.option_line);
            option_new.removeAllViews();
        }
        String[] dxItem = examTest.get(i).getGxda().split(";");
        for (int j = 0; j < dxItem.length; j++) {
            View dxView = View.inflate(mContext, R.layout.exam_dx_item,null);
            ImageView xuanxiang_img = (ImageView) dxView.findViewById(R.id.xuanxiang_img);
            TextView xuanxiang_tv = (TextView) dxView.findViewById(R.id.xuanxiang_tv);
            xuanxiang_tv.setText(dxItem[j].trim());
            // A row counts as chosen when its index text occurs anywhere in the stored string.
            if (duoxuan_reuslt.contains(j + "")) {
                xuanxiang_img.setBackgroundResource(R.drawable.new_duo_xuan_yes);
            } else {
                xuanxiang_img.setBackgroundResource(R.drawable.new_duo_xuan_no);
            }

            final String posStr = j + "";
            LinearLayout dxxx_lin = (LinearLayout) dxView.findViewById(R.id.dxxx_lin);
            dxxx_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks that this question has been tapped, so the rebuild below clears the
                    // old rows instead of adding to option_line.
                    examTest.get(pos).setUser_multdx(0);
                    duoxuan_reuslt = examTest.get(pos).getUserDa();
                    // Toggle: choosing options 0 and then 2 stores "02"; tapping 0 again removes
                    // it and leaves "2".
                    if (duoxuan_reuslt.contains(posStr)) {

                        duoxuan_reuslt = duoxuan_reuslt.replaceAll(posStr, "");
                    } else {
                        duoxuan_reuslt += posStr;
                    }
                    // user_dx serves only as an answered flag for multiple choice: -1 when nothing
                    // is chosen, 0 otherwise.
                    if (duoxuan_reuslt.equals("")) {
                        examTest.get(pos).setUser_dx(-1);
                    } else {
                        examTest.get(pos).setUser_dx(0);
                    }
                    examTest.get(pos).setUserDa(duoxuan_reuslt);
                    mulitSelect(pos);

                }
            });
            option_new.addView(dxView);
        }


    }

    /**
     * 判断考试数据处理
     *
     * @param i
     */
    private void judgmentSelect(int i) {
        final int pos = i;
        LinearLayout option_new;
        // Uses the same first-build rule as singleSelect: user_dx of -1 appends to option_line,
        // otherwise the page's container is cleared.
        if (examTest.get(i).getUser_dx() == -1) {
            option_new = option_line;
        } else {
            option_new = (LinearLayout) examViews.get(i).findViewById(R.id.option_line);
            option_new.removeAllViews();
        }
        // The two options are fixed, so user_dx stores 0 for 正确 and 1 for 错误.
        String[] dxItem = {"正确", "错误"};
        for (int j = 0; j < dxItem.length; j++) {
            View dxView = View.inflate(mContext, R.layout.exam_dx_item, null);
            ImageView xuanxiang_img = (ImageView) dxView.findViewById(R.id.xuanxiang_img);
            TextView xuanxiang_tv = (TextView) dxView.findViewById(R.id.xuanxiang_tv);
            xuanxiang_tv.setText(dxItem[j].trim());
            final int user_dx_pos = j;
            Log.d("Height_TAG!~~", examTest.get(i).getUser_dx() + "");
            // The selected and unselected icons differ from the single-choice ones, but the index
            // check is the same.
            if (examTest.get(i).getUser_dx() == j) {
                xuanxiang_img.setBackgroundResource(R.drawable.exam_danxuan_n);
            } else {
                xuanxiang_img.setBackgroundResource(R.drawable.y_ask_danxuan);
            }
            LinearLayout dxxx_lin = (LinearLayout) dxView.findViewById(R.id.dxxx_lin);
            dxxx_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    examTest.get(pos).setUser_dx(user_dx_pos);
                    judgmentSelect(pos);
                }
            });
            option_new.addView(dxView);
        }

    }


    /**
     * Serves the prebuilt page views. Each view is its own page object, so isViewFromObject
     * compares by identity.
     */
    private class ExamAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return examViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Only detaches the view; it stays in examViews with its answers and is attached again
            // when the page comes back.
            view.removeView(examViews.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View examView = examViews.get(position);
            //自定义试图加入viewpage之前，首先判断这个试图是是否有父视图，
            //如果有父视图的话，把自己从自己的父视图里面删除
            ViewPager parent = (ViewPager) examView.getParent();
            // A view can still be attached to a pager when it is asked for again, and a view can
            // have only one parent, so it is detached first.
            if (parent != null) {
                parent.removeView(examView);
            }
            view.addView(examView);
            return examViews.get(position);
        }

    }

    /**
     * Set to 0 before the card is opened; onActivityResult's parameter of the same name hides this
     * field.
     */
    private int requestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 0, from the answer-card button, is handled.
        switch (requestCode) {
            case 0:
                try {
                    String change01 = data.getStringExtra("num");
                    // "num" is the page index chosen on the card, and "-1" means stay on the
                    // current page. A missing intent or extra throws a NullPointerException that
                    // is caught here; text that is not a number is not caught.
                    if (!change01.equals("-1")) {
                        mViewPaper.setCurrentItem(Integer.parseInt(change01), false);
                    }
                } catch (NullPointerException e) {

                }

                break;
        }
    }

    @Override
    protected void setListener() {


        back_img.setOnClickListener(this);
        exam_card.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The back button behaves like the back key: it shows the notice unless one is
                // already showing.
                if (window_tips == null) {
                    showTips();
                    return;
                }
                if (window_tips.isShowing()) {

                } else {
                    showTips();
                }
                break;
            case R.id.exam_card:
                requestCode = 0;
                Intent intent = new Intent();
                intent.setClass(mContext, ExamStartNewCardActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("title", title);
                mBundle.putString("id", id);
                mBundle.putString("renid", renid);
                mBundle.putString("kstg", kstg);
                mBundle.putString("recid", recid);
                // "1000" marks a manual open of the card, and the result comes back in
                // onActivityResult with request code 0.
                mBundle.putString("type", "1000");
                mBundle.putLong("startTime", examStartTime);
                // The answers travel to the card inside the beans of examTest, and the cast needs
                // that list to be Serializable.
                mBundle.putSerializable("data", (Serializable) examTest);
                intent.putExtras(mBundle);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void ExamDetailData(String message) {
        Gson gson = new Gson();
        // A first pass through the smaller CodeData type reads only the status; the full
        // ExamConductData is parsed only when the status is 1.
        CodeData codeData = gson.fromJson(message, CodeData.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The body builds views and starts the Handler countdown, so it runs on the UI
                // thread.
                if (codeData.getMessage() == 1) {
                    // The countdown starts as soon as the data is accepted, one second after this
                    // call.
                    startTime();
                    mhandle.postDelayed(timeRunable, 1000);
                    ExamConductData conductData = gson.fromJson(message, ExamConductData.class);
                    // A null or empty list becomes an empty list, which gives zero pages but keeps
                    // the timer running.
                    examTest = conductData.getMessagemodel().getExamTest();
                    if (examTest == null || examTest.size() <= 0) {
                        examTest = new ArrayList<>();
                    } else {
                        // recid from the first question replaces the value that came from the
                        // launching intent.
                        recid = examTest.get(0).getRecid() + "";
                    }
                    // Must come after examTest is replaced, because setData builds one page for
                    // each item.
                    setData();
                } else {
                    // Any status other than 1 shows a "no questions" message and closes the
                    // screen.
                    ToastAlone.show("此考试没试题,无法进行考试");
                    finish();
                }

            }
        });


    }

    //退出移除runable值, 交卷后(CLEAR_TOP 关闭本页)倒计时不再打开答题卡
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeRunable is null if the data never arrived; removeCallbacks then has nothing to
        // remove.
        mhandle.removeCallbacks(timeRunable);
    }

    /**
     * Stores the listener in a static field, so it is shared by every instance of this activity;
     * nothing in this class calls it.
     */
    public static void setSubmitData(ExamSubmitListener submitData) {

        examSubmitListener = submitData;

    }

    /**
     * Callback that receives the submitted answers as a single string.
     */
    public interface ExamSubmitListener {
        void setSubmitData(String submitData);
    }
}
