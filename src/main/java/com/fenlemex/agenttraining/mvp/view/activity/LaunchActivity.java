/*
 * Launch screen that decides, after a fixed delay, whether the user goes to the login screen or
 * the home screen. initView posts dataRunnable on launchHandler, and when it fires getData reads
 * the stored "usn". With no usn it opens LoginActivity. Otherwise it asks the server for the
 * user's status and opens HomeActivity only when the reply has message 1 and a non-zero
 * UserStatus. Every other outcome, including a request error, opens LoginActivity. Each branch
 * that navigates also finishes this activity, and onDestroy cancels the pending runnable.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.WindowManager;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.app.YxfzApplication;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.LoginStateData;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class LaunchActivity extends YxfzBaseActivity {


    @Override
    protected int getContentViewResId() {
        // Requests a full-screen window, hiding the status bar while the launch layout is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.launch_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        YxfzApplication application = (YxfzApplication) getApplication();
        // The push ID is only logged here and is not otherwise used by this screen.
        String id = application.getId();
        Log.e("推送ID", "" + id);
        // Waits 2000 ms before checking login state, so the launch layout stays visible for at
        // least two seconds.
        launchHandler.postDelayed(dataRunnable, 2000);

    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * dataRunnable runs on that same thread.
     */
    private final Handler launchHandler = new Handler();

    Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };


    /**
     * 获取用户信息登录状态
     *
     */
    private void getData() {
        // An empty usn, which is also the default when the key was never saved, is treated as not
        // logged in and goes straight to login without a network call.
        final String usn_string = spUtil.getString("usn", "");
        if(usn_string.equals("")){
            Intent intent = new Intent();
            intent.setClass(LaunchActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        } else {

            Map<Object, Object> params = new HashMap<>();
            params.put("usn", usn_string);
            OkHttpUtils.getInstance().get("api/Personal/GetUserStatus", params, new NetWorkCallBak() {
                @Override
                public void success(String data) {
                    Log.e("登录状态数据", data);
                    final String json = data;
                    final Gson gson = new Gson();
                    // The reply is parsed twice: once as CodeData just to read the message code,
                    // then as LoginStateData only when that code is 1.
                    final CodeData codeData = gson.fromJson(json, CodeData.class);
                    // The navigation that follows a successful reply is posted to the UI thread,
                    // so it runs there whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(codeData.getMessage()==1){
                                LoginStateData loginStateData = gson.fromJson(json, LoginStateData.class);
                                SharedPreferences sp = LaunchActivity.this.getSharedPreferences("UserDcsCategory" , Context.MODE_PRIVATE );
                                // commit() writes synchronously, so the category is already saved
                                // when the next screen starts and reads "UserDcsCategory".
                                sp.edit().putString("UserDcsCategory" , ""+loginStateData.getMessagemodel().getUserDcsCategory()).commit();   //存放数据
                                // A UserStatus of 0 sends the user back to login; any other value
                                // opens the home screen.
                                if(loginStateData.getMessagemodel().getUserStatus()==0){
                                    Intent intent = new Intent();
                                    intent.setClass(LaunchActivity.this,LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(LaunchActivity.this,HomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }else
                            {
                                // A message code other than 1 is treated like a logged-out user.
                                Intent intent = new Intent();
                                intent.setClass(LaunchActivity.this,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void error(String error) {
                    // Any network failure falls back to the login screen, so the app never stays
                    // stuck on the launch screen.
                    Intent intent = new Intent();
                    intent.setClass(LaunchActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops getData from running after the user leaves within
        // the two-second delay; a request that has already been sent is not cancelled by this.
        launchHandler.removeCallbacks(dataRunnable);
        super.onDestroy();
    }
}
