/*
 * Handles sign-in. The fields are prefilled from saved credentials. A tap on the login button
 * checks connectivity, then the phone-state permission, then sends the name, password and device
 * ID through LoginPresenter. The presenter replies through loginData, which parses the JSON with
 * Gson. On success it saves the credentials and the returned profile into preferences, registers
 * push tags and an alias, and opens HomeActivity. onRequestPermissionsResult resumes the same
 * login path, so login runs either directly or after the permission is granted.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.LoginData;
import com.fenlemex.agenttraining.bean.UserInfo;
import com.fenlemex.agenttraining.mvp.presenter.login.LoginPresenter;
import com.fenlemex.agenttraining.mvp.presenter.login.contract.LoginContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 登录页面
 */
public class LoginActivity extends YxfzBaseActivity implements View.OnClickListener,LoginContract.LoginIView{
    private EditText user_name;
    private EditText password_tv;
    private TextView textPassWord;
    /**
     * 0 while the password is masked and 1 while it is shown; the eye control toggles it.
     */
    private int passwordSee = 0;
    private Button login_btn;
    private String mName;
    private String mPsw;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE = 2000;
    /**
     * Set in loginData before saveData and setTagAndAlias run; both read it, so that order must
     * hold.
     */
    private LoginData.MessagemodelBean loginDataMessagemodel;
    private BaseBean<UserInfo> result;
    @Override
    protected int getContentViewResId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        login_btn = (Button)findViewById(R.id.login_btn);
        user_name = (EditText)findViewById(R.id.user_name);
        password_tv = (EditText)findViewById(R.id.password_tv);
        textPassWord = (TextView)findViewById(R.id.textPsword);

    }

    @Override
    protected void initData() {
        // Reads the same keys loginData writes after a successful login; an empty default leaves
        // the fields blank on first use.
        user_name.setText(spUtil.getString("zhanghao",""));
        password_tv.setText(spUtil.getString("mima",""));
    }

    @Override
    protected void setListener() {
        login_btn.setOnClickListener(this);
        textPassWord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.login_btn:
              // Connectivity is checked first, so an offline tap shows a toast and never triggers
              // the permission prompt.
              if (isNetworkAvailable(this)){
                  PermissionApply();
              }else{
                  ToastAlone.show("当前没有可用网络！");
              }
               break;
           case R.id.textPsword://小眼睛
              // Switches between the plain and masked transformation and swaps the eye icon to
              // match.
              if (passwordSee == 0){
                  passwordSee = 1;
                  textPassWord.setBackgroundResource(R.drawable.logineyeon);//是否可见  登录界面
                  password_tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
              }else{
                  passwordSee = 0;
                  textPassWord.setBackgroundResource(R.drawable.logineyeoff);//是否可见  登录界面
                  password_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
              }
               break;
       }
    }
    private void PermissionApply(){
        // API 23 and up grant this permission at run time; older versions grant it at install, so
        // login proceeds at once.
        if (Build.VERSION.SDK_INT > 22){//android6.0以后动态获取权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                // The answer arrives asynchronously in onRequestPermissionsResult with this
                // request code; login does not run until then.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
            }else{
                login();
            }
        }else {
            login();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE:
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    login();
                }else {
                    ToastAlone.show("请手动开启获取手机唯一标识权限");
                }
                break;
            default:
                break;
        }
    }
    private void login() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires READ_PHONE_STATE, which is why the permission gates login; the ID
        // is sent prefixed with "Android:".
        String IMEI = tm.getDeviceId();
        // Both values are trimmed, so whitespace-only input counts as empty; for example, "  "
        // becomes "" and triggers the prompt.
        mName = user_name.getText().toString().trim();
        mPsw = password_tv.getText().toString().trim();
        if (mName.length() == 0){
            ToastAlone.show("请输入正确的用户名");
        }else if(mPsw.length() == 0){
            ToastAlone.show("请输入正确的密码");
        }else{
            Map<Object, Object> params = new HashMap<>();
            params.put("name", mName);
            params.put("password",mPsw);
            params.put("mobileCode","Android:"+IMEI);
            // The request returns asynchronously; the loading indicator shown next is dismissed in
            // loginData.
            new LoginPresenter(this).loginUrl("http://api.example:8077/api/Login/POST",params);
            showLoading();
        }

    }
    /**
     * Returns true as soon as any reported network is CONNECTED. It returns false for a null
     * manager, an empty array, or no connected entry, and prints each entry's state and type as it
     * goes.
     */
    public boolean isNetworkAvailable(Activity activity)
    {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
        {
            return false;
        }
        else
        {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0)
            {
                for (int i = 0; i < networkInfo.length; i++)
                {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void loginData(final String messsage) {
        // Dialogs, toasts and starting an activity must happen on the UI thread, and this
        // callback's thread is not fixed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A reply equal to this literal is treated as a network failure; any other reply
                // is parsed as JSON.
                if (messsage.equals("错误") ){
                    ToastAlone.show("登录失败,请检查您的网络!");
                }else{
                    Gson gson = new Gson();
                    // The reply is parsed twice: first as CodeData to read the status, where
                    // Message 1 means success, then as LoginData for the profile.
                    final CodeData codeData = gson.fromJson(messsage, CodeData.class);
                    if (codeData.getMessage() == 1 ){
                        LoginData loginData = gson.fromJson(messsage, LoginData.class);
                        loginDataMessagemodel = loginData.getMessagemodel();
                        spUtil.putString("zhanghao",mName);
                        spUtil.putString("mima",mPsw);
                        spUtil.putBoolean("is_user_logined",true);
                        saveData();
                        // finish after starting HomeActivity removes the login screen, so Back
                        // does not return to it.
                        startActivity(new Intent().setClass(mContext, HomeActivity.class));
                        finish();
                    }else{
                        ToastAlone.show(codeData.getMessageDetail());
                    }
                }
            }
        });


    }
    /**
     * Copies the profile into spUtil as strings, turning numeric fields into text with ""+. When a
     * key is written twice, the later write wins, so "uniid" ends up holding getPuc's value.
     */
    private void saveData(){
        spUtil.putString("uid",loginDataMessagemodel.getUid());
        spUtil.putString("user_gname",loginDataMessagemodel.getUser_gname());
        spUtil.putString("user_gid",""+loginDataMessagemodel.getUser_gid());
        spUtil.putString("usn",""+loginDataMessagemodel.getUsn());
        spUtil.putString("name",loginDataMessagemodel.getName());
        spUtil.putString("uniid",loginDataMessagemodel.getUniid());
        spUtil.putString("user_email",loginDataMessagemodel.getUser_email());
        spUtil.putString("user_tel",loginDataMessagemodel.getUser_tel());
        spUtil.putString("password",loginDataMessagemodel.getPassword());
        spUtil.putString("USER_EPVAL",""+loginDataMessagemodel.getUSER_EPVAL());
        spUtil.putString("USER_ROWNUMBER",""+loginDataMessagemodel.getUSER_ROWNUMBER());
        spUtil.putString("USER_JOBNAME",loginDataMessagemodel.getUSER_JOBNAME());
        spUtil.putString("unFinishedCourseCount",""+loginDataMessagemodel.getUnFinishedCourseCount());
        spUtil.putString("unFinishedExamCount",""+loginDataMessagemodel.getUnFinishedExamCount());
        spUtil.putString("img",loginDataMessagemodel.getImg());
        spUtil.putString("USER_SUMSCORES",""+loginDataMessagemodel.getUSER_SUMSCORES());
        spUtil.putString("USER_INTRODUCE",loginDataMessagemodel.getUSER_INTRODUCE());
        spUtil.putString("usn",""+loginDataMessagemodel.getUsn());
        spUtil.putString("uniid",""+loginDataMessagemodel.getPuc());
        spUtil.putString("EX",""+loginDataMessagemodel.getUserProductNumber());
        spUtil.putString("",""+loginDataMessagemodel.getUserProductName());
        // These two values go to separate preference files named after their keys. commit writes
        // them synchronously before setTagAndAlias runs.
        SharedPreferences UserDcsCategory = getSharedPreferences("UserDcsCategory", Context.MODE_PRIVATE);
        SharedPreferences.Editor UserDcsCategory_ed = UserDcsCategory.edit();
        UserDcsCategory_ed.putString("UserDcsCategory",""+loginDataMessagemodel.getUser_DcsCategory());
        UserDcsCategory_ed.commit();

        SharedPreferences uGTYPE = getSharedPreferences("UGTYPE", Context.MODE_PRIVATE);
        SharedPreferences.Editor uGTYPE_ed = uGTYPE.edit();
        uGTYPE_ed.putString("UGTYPE",""+loginDataMessagemodel.getUgType());
        uGTYPE_ed.commit();
        setTagAndAlias();
    }

    /**
     * Always adds one fixed tag and adds a second when ugType is 0. Tags and alias are registered
     * only for a non-empty uid, with the uid as the alias; 1 and 2 are the sequence numbers that
     * tell the two requests apart in the push library's callbacks.
     */
    private void setTagAndAlias(){
        Set<String> hashSet = new HashSet<>();
        hashSet.add("DOOSANTBS");
        if (!loginDataMessagemodel.getUid().isEmpty()){
            if (loginDataMessagemodel.getUgType() == 0 ){
                hashSet.add("DOOSANCOMP");
            }
            JPushInterface.setTags(this, 1,hashSet);
            JPushInterface.setAlias(this,2,loginDataMessagemodel.getUid());
        }
    }
}
