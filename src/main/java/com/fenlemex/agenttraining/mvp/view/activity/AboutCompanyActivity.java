/*
 * Shows the app's version name and four images, each of which opens its own activity. initView
 * binds the views, writes the version text and hides a layout section unless a stored preference
 * value allows it. setListener then registers this activity as the click handler for the back view
 * and the four images, and onClick routes each tap by view id, either finishing the screen or
 * starting the matching activity.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

public class AboutCompanyActivity extends YxfzBaseActivity implements View.OnClickListener {

    private View back_img;
    private ImageView view_help_study,view_help_exam,view_help_ques,view_help_fault;
    private TextView version_num;
    private LinearLayout linearLayout_help;
    @Override
    protected int getContentViewResId() {
        return R.layout.y_my_about_comp;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        view_help_study= (ImageView) findViewById(R.id.view_help_study);
        view_help_exam= (ImageView) findViewById(R.id.view_help_exam);
        view_help_ques= (ImageView) findViewById(R.id.view_help_ques);
        view_help_fault= (ImageView) findViewById(R.id.view_help_fault);
        version_num= (TextView) findViewById(R.id.version_num);
        // getAppVersionName returns an empty string when the version cannot be read, so the label
        // then shows only the V: prefix.
        String vernum = getAppVersionName(mContext);
        version_num.setText("V:" + vernum);
        linearLayout_help= (LinearLayout) findViewById(R.id.linearLayout_fault_help);

        // The section stays visible only when the stored value is exactly 1; any other value,
        // including the empty default when nothing was saved, hides it.
        String isAdmin = getSharedPreferences("UserDcsCategory"
                , Context.MODE_PRIVATE).getString("UserDcsCategory", "");
        if (!isAdmin.equals("1") || isAdmin.equals("6")) {
            linearLayout_help.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Depends on initView having already assigned these fields; a call made before it would
        // throw on the null references.
        back_img.setOnClickListener(this);
        view_help_study.setOnClickListener(this);
        view_help_exam.setOnClickListener(this);
        view_help_ques.setOnClickListener(this);
        view_help_fault.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Closes this screen, so the previous activity on the back stack is shown again.
                finish();
                break;
            case R.id.view_help_study:
                startActivity(new Intent().setClass(mContext,SystemHelpStudy.class));
                break;
            case R.id.view_help_exam:
                startActivity(new Intent().setClass(mContext,SystemHelpExam.class));
                break;
            case R.id.view_help_ques:
                startActivity(new Intent().setClass(mContext,SystemHelpQues.class));
                break;
            case R.id.view_help_fault:
                startActivity(new Intent().setClass(mContext,SystemHelpFault.class));
                break;

        }


    };

    /**
     * Reads versionName for this app's own package from the package manager; a missing, empty or
     * unreadable value, including a lookup that throws, yields an empty string, so the result is
     * never null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {

        }
        return versionName;
    }

}
