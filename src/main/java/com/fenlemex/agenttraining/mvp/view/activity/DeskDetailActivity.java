/*
 * Shows one course's detail header (name, suggested and studied minutes, deadline, score,
 * progress) above a ViewPager of intro and apply fragments, with data fetched through
 * StudyDetailPresenter. initData reads the intent extras, and onResume calls getData while
 * string_type is 1. The presenter hands the raw JSON back to StudyDetailData. On the first good
 * reply it builds the whole screen with addData and sets string_type to 2; later replies only
 * refresh hours and progress with addTwoData. DeskApplyFragment's updateDetailState clears the
 * pages and refetches, and DeskVideoActivity's refreshData refetches.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.DeskViewPageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.StudyDetailData;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyDetailContract;
import com.fenlemex.agenttraining.mvp.view.fragment.DeskApplyFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.DeskBriefFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.DeskBriefTwoFragment;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.service.UserJsonService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeskDetailActivity extends YxfzBaseActivity implements View.OnClickListener, StudyDetailContract.StudyDetailIView, DeskApplyFragment.UpdateDetailStateListener, DeskVideoActivity.refreshDataListener {
    private View back_img;
    private ImageView imageView_head;
    private TextView name_tv;
    private TextView teach;
    private TextView yx_time;
    private TextView classhour;
    private TextView score;
    private ProgressBar progressBar_jin;
    private TextView textView_jindu;
    private TextView text_class_evaluate;
    /**
     * Read from intent extras in initData; id goes into every fetch and into the brief fragment as
     * "cID", photo feeds the header image, courseNumber goes to the brief fragment.
     */
    private String id, photo, courseNumber;
    private ArrayList<Fragment> mFragmentList;
    private DeskViewPageAdapter deskViewPageAdapter;
    private ViewPager viewPager;
    private DeskBriefFragment deskBriefFragment;
    private DeskBriefTwoFragment deskBriefTwoFragment;
    private DeskApplyFragment deskApplyFragment;
    /**
     * Replaced by the catalog of each successful reply and handed out by getCatalog; it is an
     * empty list until the first reply arrives.
     */
    private List<StudyDetailData.MessagemodelBean.CourseframeListBean> courseframeList;
    private LinearLayout linearLayout_ok;
    private TabLayout tabLayout;
    private ArrayList<String> tabLists;
    /**
     * Null until the first successful reply, so addData, addTwoData, the fragment builders, getID,
     * getCourseFrameCount and the evaluate click all depend on a reply having arrived first.
     */
    private StudyDetailData.MessagemodelBean study_detail;
    /**
     * 1 means the next reply builds the full screen and lets onResume fetch; after the first build
     * it is 2, so replies only update hours and progress. updateDetailState overwrites it with the
     * value it receives.
     */
    private int string_type = 1;


    @Override
    protected int getContentViewResId() {
        return R.layout.detail_desk_activity;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout_desk_detail);
        viewPager = findViewById(R.id.w_viewPage_detail);
        back_img = findViewById(R.id.back_img);
        linearLayout_ok = findViewById(R.id.linerLayout_ok);
        text_class_evaluate = findViewById(R.id.text_class_evaluate);
        teach = findViewById(R.id.teach);
        yx_time = findViewById(R.id.yx_time);
        classhour = findViewById(R.id.classhour);
        score = findViewById(R.id.score);
        name_tv = findViewById(R.id.name_tv);
        progressBar_jin = findViewById(R.id.w_jindu_detail);
        imageView_head = findViewById(R.id.img);
        textView_jindu = findViewById(R.id.w_text_jindu_detail);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        photo = getIntent().getStringExtra("photo");
        courseNumber = getIntent().getStringExtra("courseNumber");
        courseframeList = new ArrayList<>();
        tabLists = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Glide shows the placeholder drawable until the photo URL has loaded as a bitmap.
        Glide.with(mContext).load(photo).asBitmap().placeholder(R.drawable.y_img_placeholder).into(imageView_head);
        // Linking the tabs to the pager before any adapter exists lets the TabLayout take its
        // titles from whichever adapter addData installs later.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen refetches only while string_type is still 1; once the screen is
        // built, refreshes come through refreshData or updateDetailState.
        if (string_type == 1) {
            getData();
        }
    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        text_class_evaluate.setOnClickListener(this);
        //////注册刷新数据的监听接口
        DeskVideoActivity.setRefreshDataListener(this);
    }

    /**
     * Sends the stored "usn" (empty string if none is saved) and the course id; the presenter
     * later calls StudyDetailData with the raw reply text.
     */
    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        params.put("id", id);
        new StudyDetailPresenter(this).StudyDetailUrl("api/Course/getCourse", params);
    }

    /**
     * Fills every header field and appends pages to tabLists and mFragmentList, so both lists must
     * be empty when it runs; updateDetailState clears them before a rebuild.
     */
    private void addData() {
        name_tv.setText(study_detail.getCourse_name());
        teach.setText("建议学时：" + study_detail.getClasshour() + "分钟");
        yx_time.setText("学习期限：" + study_detail.getEndtime());
        classhour.setText("已学时长：" + study_detail.getStudyHour() + "分钟");
        score.setText("学分：" + study_detail.getScore());
        String study_detailProgress = study_detail.getProgress();
        // Example: "45%" splits to ["45"], so the bar is set to 45; an empty string splits to
        // [""], so the bar is set to 0. The label always shows the raw text.
        String[] split = study_detailProgress.split("%");
        if (split[0].equals("")) {
            progressBar_jin.setProgress(0);
            textView_jindu.setText(study_detailProgress);
        } else {
            progressBar_jin.setProgress(Integer.valueOf(split[0]));
            textView_jindu.setText(study_detailProgress);
        }
        // The evaluate button appears only for course state 1 with a questionnaire id above 0; it
        // is enabled in blue while qstIsFinish is 0, otherwise disabled in grey.
        if (study_detail.getCourseState() == 1) {
            text_class_evaluate.setVisibility(View.VISIBLE);
            if (study_detail.getQstID() > 0) {
                if (study_detail.getQstIsFinish() == 0) {
                    text_class_evaluate.setText("课程评价");
                    text_class_evaluate.setEnabled(true);
                    text_class_evaluate.setTextColor(Color.parseColor("#3a8cff"));
                } else {
                    text_class_evaluate.setText("课程已评");
                    text_class_evaluate.setEnabled(false);
                    text_class_evaluate.setTextColor(Color.parseColor("#b3b3b3"));
                }
            } else {
                text_class_evaluate.setVisibility(View.GONE);
            }
        } else {
            text_class_evaluate.setVisibility(View.GONE);
        }
        // States 0 and 1 give a single intro page with the tab strip hidden and linearLayout_ok
        // shown; any other state gives two pages, intro and apply, with tabs shown.
        if (study_detail.getCourseState() == 0 || study_detail.getCourseState() == 1) {
            linearLayout_ok.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            tabLists.add("简介");
            instantBriefFragment();
            mFragmentList.add(deskBriefFragment);
            // tabLists and mFragmentList are filled in the same order, so each title lines up with
            // its page.
            deskViewPageAdapter = new DeskViewPageAdapter(getSupportFragmentManager(), mContext, mFragmentList, tabLists);
            viewPager.setAdapter(deskViewPageAdapter);
        } else {
            linearLayout_ok.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLists.add("简介");
            tabLists.add("报名");
            instantBriefTwoFragment();
            instantApplyFragment();
            mFragmentList.add(deskBriefTwoFragment);
            mFragmentList.add(deskApplyFragment);
            deskViewPageAdapter = new DeskViewPageAdapter(getSupportFragmentManager(), mContext, mFragmentList, tabLists);
            viewPager.setAdapter(deskViewPageAdapter);
        }
    }

    /**
     * The fragment gets the description, its character count as "length", and the course id, name,
     * teacher, number and end time.
     */
    private void instantBriefFragment() {
        deskBriefFragment = new DeskBriefFragment();
        Bundle bundle = new Bundle();
        int length = study_detail.getCdescription().length();
        String description = study_detail.getCdescription();
        bundle.putString("description", description);
        bundle.putString("cID", id);
        bundle.putInt("length", length);
        bundle.putString("courseName", study_detail.getCourse_name());
        bundle.putString("courseTeach", study_detail.getTeachername());
        bundle.putString("courseNumber", courseNumber);
        bundle.putString("studyTime", study_detail.getEndtime());
        deskBriefFragment.setArguments(bundle);
    }

    /**
     * Same description and length as the single-page intro, but only name and teacher besides,
     * with no id, number or end time.
     */
    private void instantBriefTwoFragment() {
        deskBriefTwoFragment = new DeskBriefTwoFragment();
        Bundle bundle = new Bundle();
        int length = study_detail.getCdescription().length();
        String description = study_detail.getCdescription();
        bundle.putString("description", description);
        bundle.putInt("length", length);
        bundle.putString("courseName", study_detail.getCourse_name());
        bundle.putString("courseTeach", study_detail.getTeachername());
        deskBriefTwoFragment.setArguments(bundle);
    }

    private void instantApplyFragment() {
        deskApplyFragment = new DeskApplyFragment();
        // The static setter registers this activity so the apply fragment can call
        // updateDetailState after submitting.
        DeskApplyFragment.setUpdateDetailStateListener(this);
    }

    public ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> getCatalog() {
        return (ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean>) courseframeList;
    }

    public String getID() {
        return study_detail.getCourse_id();
    }

    /**
     * Prefixing with "" turns the frame count into a String.
     */
    public String getCourseFrameCount() {
        return "" + study_detail.getCourseFrameCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img://返回
                // Clears the shared isDownloadingFile flag before closing.
                UserJsonService.isDownloadingFile = false;
                finish();
                break;
            case R.id.text_class_evaluate://课程评价
                // Reachable only while the button is enabled (questionnaire id above 0 and not
                // finished); the id is passed as a string extra.
                Intent intent = new Intent(this, AskWenJuanActivity.class);
                intent.putExtra("nodeid", study_detail.getQstID() + "");
                intent.putExtra("title", study_detail.getCourse_name());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void StudyDetailData(String message) {
        // Parses on the calling thread into CodeData to read the status code, then does all view
        // work on the UI thread; the full StudyDetailData parse happens only when the code is 1.
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    StudyDetailData studyDetailData = gson.fromJson(message, StudyDetailData.class);
                    study_detail = studyDetailData.getMessagemodel();
                    courseframeList = study_detail.getCourseframeList();
                    // The first reply builds the full screen and sets string_type to 2; later
                    // replies take the lighter addTwoData path.
                    if (string_type == 1) {
                        addData();
                        string_type = 2;
                    } else {
                        addTwoData();
                    }
                } else {
                    // For any other code the server's detail text is shown and the screen is left
                    // as it was.
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    /**
     * Refreshes only studied minutes and progress, parsing progress exactly as addData does, and
     * leaves the pages untouched.
     */
    private void addTwoData() {
        classhour.setText("已学时长：" + study_detail.getStudyHour() + "分钟");
        String study_detailProgress = study_detail.getProgress();
        String[] split = study_detailProgress.split("%");
        if (split[0].equals("")) {
            progressBar_jin.setProgress(0);
            textView_jindu.setText(study_detailProgress);
        } else {
            progressBar_jin.setProgress(Integer.valueOf(split[0]));
            textView_jindu.setText(study_detailProgress);
        }
    }

    //报名人员提交申请后，刷新UI数据
    @Override
    public void updateDetailState(int type) {
        // Clearing both lists and notifying the adapter drops the old pages before the refetch;
        // this needs addData to have run, since the adapter is created there. Passing 1 makes the
        // next reply rebuild everything.
        string_type = type;
        tabLists.clear();
        mFragmentList.clear();
        deskViewPageAdapter.notifyDataSetChanged();
        getData();
    }

    //点击课程目录，学完以后刷新数据
    @Override
    public void refreshData(String message) {
        // The message is ignored; with string_type at 2 the reply only updates hours and progress.
        getData();
    }
}
