/*
 * Shows a course's introduction tab and its start-study button. Course name, lecturer,
 * description, description length and study deadline come from the fragment arguments. The chapter
 * list, course ID and chapter count come from the hosting DeskDetailActivity. initView must run
 * before initData, because initData writes into the views and fields that initView fills. initData
 * shows either the description or a no-content panel, and greys out or enables the button by
 * comparing the deadline with the current minute. A tap passes a camera permission check on API 23
 * and above, then opens FaceDisPhotoActivity when the course has chapters.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.StudyDetailData;
import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.FaceDisPhotoActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 课程详情 详情介绍
 */
public class DeskBriefFragment extends YxfzBaseFragment implements View.OnClickListener{
    /**
     * Root view from onCreateView; every findViewById in initView reads from it, so onCreateView
     * must have run first.
     */
    private View brief_view;
    private TextView textView,text_desk_name,text_desk_teach,text_title,text_start_study;
    private RelativeLayout relativeLayout;
    /**
     * Description length from the "length" argument; 0, which is also the value when no arguments
     * were set, selects the no-content panel in initData.
     */
    private int num;
    /**
     * courseFrameCount is the chapter count as text and a value of "0" blocks study; study_time is
     * the deadline string parsed with the "yyyy-MM-dd HH:mm" pattern.
     */
    private String courseFrameCount,cID,courseName,desc,courseTeach,courseNumber,study_time;
    /**
     * Chapter list read from the activity and forwarded unchanged as the "mData" extra.
     */
    private ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        brief_view=inflater.inflate(R.layout.brief_fragment,null,false);
        return  brief_view;
    }

    @Override
    protected void initView() {
     textView=(TextView)brief_view.findViewById(R.id.brief_intro_content);
     text_desk_name=(TextView)brief_view.findViewById(R.id.text_desk_detail_name);
     text_desk_teach=(TextView)brief_view.findViewById(R.id.text_desk_detail_teach);
     text_title=(TextView)brief_view.findViewById(R.id.brief_intro_title);
     relativeLayout=(RelativeLayout)brief_view.findViewById(R.id.w_nocontent_relative);
     text_start_study=(TextView) brief_view.findViewById(R.id.text_start_study);

        // The cast requires this fragment to be hosted by DeskDetailActivity; any other host
        // throws ClassCastException here.
        DeskDetailActivity deskDetailActivity=(DeskDetailActivity)getActivity();
        mData= deskDetailActivity.getCatalog();
        cID= deskDetailActivity.getID();

        courseFrameCount= deskDetailActivity.getCourseFrameCount();


       // Without arguments every string stays null and num stays 0, so initData shows the empty
       // panel.
       Bundle bundle=getArguments();
        if (bundle!=null){
            desc=bundle.getString("description");
            num=bundle.getInt("length");
            courseName=bundle.getString("courseName");
            courseTeach=bundle.getString("courseTeach");
            courseNumber=bundle.getString("courseNumber");
            study_time=bundle.getString("studyTime");
        }

    }

    @Override
    protected void initData() {

        text_desk_name.setText(courseName);
        text_desk_teach.setText("讲师:"+courseTeach);


        // A length of 0 shows only the panel. Otherwise the panel becomes INVISIBLE, not GONE, so
        // it still takes its layout space under the title and description.
        if (num==0){
            relativeLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
        }else {

            relativeLayout.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            text_title.setVisibility(View.VISIBLE);

            textView.setText(desc);

        }


        // The current time is formatted and then parsed back, which drops seconds so both sides
        // are compared at minute precision, the same as the deadline.
        SimpleDateFormat formatter    =   new    SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date    curDate    =   new    Date(System.currentTimeMillis());//获取当前时间
        String now_time    =    formatter.format(curDate);

        Date date2,date3;
        try {
            date2=formatter.parse(study_time);
            date3=formatter.parse(now_time);
            // A deadline already past greys out and disables the button, and a deadline still
            // ahead turns it blue and enables it. When both fall in the same minute neither branch
            // runs and the button keeps its layout state.
            if (date3.getTime()>date2.getTime()){
                text_start_study.setText("课程已过学习期限");
                text_start_study.setBackgroundColor(Color.rgb(200,200,200));
                text_start_study.setEnabled(false);
            }else if (date3.getTime()<date2.getTime()){
                text_start_study.setText("开始学习");
                text_start_study.setBackgroundColor(Color.parseColor("#3a8cff"));
                text_start_study.setEnabled(true);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {
        text_start_study.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the start-study button is handled; other ids fall through to default.
        switch (v.getId()){
            case R.id.text_start_study:

                 ApplyJurisdiction();
                break;
                default:
                    break;
        }
    }

    //申请手机权限
    private void ApplyJurisdiction(){
        // Runtime permissions exist from API 23, which is SDK_INT > 22. Below that the permissions
        // are granted at install, so the else branch launches directly.
        if (Build.VERSION.SDK_INT > 22) {
            // Only CAMERA is checked. If it is missing, all three permissions are requested under
            // code 200, and onRequestPermissionsResult continues the flow.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //若没有权限，申请权限
                requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            } else {//获得权限


                // A chapter count of "0" shows a toast instead of launching, because there is
                // nothing to study.
                if (courseFrameCount.equals("0")){
                    ToastAlone.show("该课程暂无章节，无法学习");
                }else {
                    // The chapter list travels as a direct extra. Course ID, number and name go in
                    // a bundle along with a fixed "DeskVideo" value.
                    Intent intent = new Intent(getActivity(), FaceDisPhotoActivity.class);
                    intent.putExtra("mData",mData);
                    Bundle bundle = new Bundle();
                    bundle.putString("cID",""+cID);
                    bundle.putString("courseNumber",courseNumber);
                    bundle.putString("courseName",courseName);
                    bundle.putString("DeskVideo","1000");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);

                }

            }
        } else {


            // Same chapter check and launch as the granted branch above, reached without any
            // permission prompt.
            if (courseFrameCount.equals("0")){
                ToastAlone.show("该课程暂无章节，无法学习");
            }else {
                Intent intent = new Intent(getActivity(), FaceDisPhotoActivity.class);
                    intent.putExtra("mData",mData);
                    Bundle bundle = new Bundle();
                    bundle.putString("cID",""+cID);
                    bundle.putString("courseNumber",courseNumber);
                    bundle.putString("courseName",courseName);
                    bundle.putString("DeskVideo","1000");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);



            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Only grantResults[0] is checked, which is CAMERA because it comes first in the
                // requested array. The other two results do not affect whether the study screen
                // opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (courseFrameCount.equals("0")){
                        ToastAlone.show("该课程暂无章节，无法学习");
                    }else {
                        Intent intent = new Intent(getActivity(), FaceDisPhotoActivity.class);
                        intent.putExtra("mData",mData);
                    Bundle bundle = new Bundle();
                    bundle.putString("cID",""+cID);
                    bundle.putString("courseNumber",courseNumber);
                    bundle.putString("courseName",courseName);
                    bundle.putString("DeskVideo","1000");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    }

                } else {
                    // A denied camera permission never reaches the chapter check; the user is told
                    // to enable the camera manually.
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;
        }

    }
}
