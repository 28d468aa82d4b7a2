/*
 * Shows a lecture's introduction tab from its arguments: name, lecturer and description, with a
 * no-content panel when the passed length is 0. It applies the same visibility rules as
 * DeskBriefFragment's description section but has no study button and registers no click listener.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;

/**
 * 课程详情  讲座介绍
 */
public class DeskBriefTwoFragment extends YxfzBaseFragment{
    /**
     * Root view from onCreateView; initView looks up every child in it, so it must already be
     * inflated.
     */
    private View brief_two_view;
    private TextView textView,text_desk_name,text_desk_teach,text_title;
    private RelativeLayout relativeLayout;
    private String desc;
    private int num;
    private String courseName,courseTeach;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        brief_two_view=inflater.inflate(R.layout.brief_fragment_two,null,false);
        return  brief_two_view;
    }

    @Override
    protected void initView() {
     textView=(TextView)brief_two_view.findViewById(R.id.brief_intro_content);
     text_desk_name=(TextView)brief_two_view.findViewById(R.id.text_desk_detail_name);
     text_desk_teach=(TextView)brief_two_view.findViewById(R.id.text_desk_detail_teach);
     text_title=(TextView)brief_two_view.findViewById(R.id.brief_intro_title);
     relativeLayout=(RelativeLayout)brief_two_view.findViewById(R.id.w_nocontent_relative);

        // When no arguments were given, num stays 0 and the strings stay null, which leads
        // initData to the empty panel.
        Bundle bundle=getArguments();
        if (bundle!=null){
            desc=bundle.getString("description");
            num=bundle.getInt("length");
            courseName=bundle.getString("courseName");
            courseTeach=bundle.getString("courseTeach");
        }
    }

    @Override
    protected void initData() {

        text_desk_name.setText(courseName);
        text_desk_teach.setText("讲师:"+courseTeach);


        // A length of 0 hides the title and text. Any other length shows them and makes the panel
        // INVISIBLE, so it still reserves its space.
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



    }

    /**
     * Nothing on this tab is clickable, so no listeners are set.
     */
    @Override
    protected void setListener() {

    }
}
