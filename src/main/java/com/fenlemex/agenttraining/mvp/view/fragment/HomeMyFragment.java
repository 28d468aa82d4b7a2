/*
 * Builds the "My" tab of the home screen: a profile header filled from the server, a grid of icon
 * shortcuts, a cache-clearing action and a logout confirmation popup. initView binds the widgets
 * and gives each shortcut an icon above its label, setListener routes their clicks to onClick, and
 * onResume calls getPersonData so the header is reloaded every time the fragment becomes visible.
 * The user record from the latest successful load is kept in userInfoBean and passed on to the
 * profile screen. Logout clears push alias and tags, opens the login screen, finishes the host
 * activity and wipes the shared preference store. The static helpers delete files under a
 * directory in three different ways.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.UserInfoHome;
import com.fenlemex.agenttraining.mvp.view.activity.AboutCompanyActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ChangePSWActivity;
import com.fenlemex.agenttraining.mvp.view.activity.IntegralDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LoginActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MyReportNewActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSManageActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewUserInfoActivity;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.fenlemex.agenttraining.utils.service.UserJsonService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Uses mContext and spUtil inherited from YxfzBaseFragment; spUtil supplies the stored uid, usn
 * and user_gid values and is cleared on logout.
 */
public class HomeMyFragment extends YxfzBaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Whole parsed response envelope from the last successful load; only its message model is read
     * afterwards.
     */
    private BaseBean<UserInfoHome> resutl;
    /**
     * Profile record shown in the header; null until the first successful load, and whatever is
     * here is what the profile screen receives.
     */
    private UserInfoHome userInfoBean;
    /**
     * Logout confirmation popup, kept in a field so the button listeners created in
     * showPopupWindowEdit can dismiss it.
     */
    private PopupWindow window;

    private TextView resources_tv, about_tv, exam_tv, clear_tv, myrank_tv, study_tv, mystudy_tv, hidden_tv, quit_system,
            tuichu;//退出系统 资源盒子 清理缓存 我的积分 我的学习 关于我们 天团
    private RelativeLayout about, my_bg, change_psw, qingli;
    private TextView text_product, text_star, user_name, month_tv, password_tv;//上面的文字
    private ImageView image_star, user_img;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there; only what == 1, sent by the clear-cache action, produces a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastAlone.show("缓存清理完成");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters declared on the XML root are not
        // applied; the view is kept in rootView so initView can look up children.
        rootView = inflater.inflate(R.layout.wc_home_my_new, null, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each shortcut opens its screen with an explicit intent; the clear and quit cases act in
        // place instead, and any other id falls through without effect.
        switch (v.getId()) {
            case R.id.password_tv:
                startActivity(new Intent().setClass(mContext, ChangePSWActivity.class));
                break;

            case R.id.user_img:
                Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                // Hands the last loaded profile to the detail screen; before a load has succeeded
                // this is null.
                intent.putExtra("userInfoBean", userInfoBean);
                mContext.startActivity(intent);
                break;

            case R.id.study_tv:
                startActivity(new Intent().setClass(mContext, MyReportNewActivity.class));
                break;
            case R.id.exam_tv:
                startActivity(new Intent().setClass(mContext, IntegralDetailActivity.class));
                break;
            case R.id.resources_tv:
                startActivity(new Intent().setClass(mContext, NewScoreARSManageActivity.class));
                break;
            case R.id.clear_tv:
                //清理当前用户对应的下载缓存目录
                String uid = spUtil.getString("uid", "");
                File deleteFile;
                // The cache directory path is resolved per user id, so only the current user's
                // downloads are removed; an unset uid is passed as the empty string.
                deleteFile = new File(new UserJsonService(mContext).getDownFileCachDir(uid));
                ToastAlone.show("开始清理缓存");
                // Deletion runs synchronously on the click thread before the next line schedules
                // the "done" toast.
                delFile(deleteFile);
                // The completion toast is fixed at 2000 ms after the deletion call returns,
                // independent of how long deleting actually took.
                mHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            case R.id.about_tv:
                startActivity(new Intent().setClass(mContext, AboutCompanyActivity.class));

                break;
            case R.id.quit_system:
                showPopupWindowEdit();
                break;
        }
    }

    private void showPopupWindowEdit() {
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.edit_login_popup, null, false);
        // The final true makes the popup focusable at construction; the setters below then change
        // focus and touch behaviour.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches do not dismiss it, and with focus turned off the popup closes only
        // through its own cancel or confirm buttons or a dismiss call.
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setTouchable(true);
        // Dims the host window to half opacity while the popup is up; the dismiss listener
        // restores it.
        backgroundAlpha(0.5f);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Restoring full opacity here covers every way the popup closes, so the two buttons need
        // not reset it themselves.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wc_home_my_new, null);
        window.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_second_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_second_confirm);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Push tags to unregister: the base tag always, plus a second tag only when the
                // stored UGTYPE preference equals "0"; a missing preference reads as "" and adds
                // nothing.
                Set<String> tags = new HashSet<>();
                tags.add("DOOSANTBS");
                SharedPreferences setting = getActivity().getSharedPreferences("UGTYPE", 0);
                String ugType = setting.getString("UGTYPE", "");
                if (ugType.equals("0")) {
                    tags.add("DOOSANCOMP");
                }
                // Removes the device's push alias and the collected tags; the integers are the
                // sequence arguments of the JPush calls, so their results can be told apart.
                JPushInterface.deleteAlias(getContext(), 4);
                JPushInterface.deleteTags(getContext(), 3, tags);

                window.dismiss();
                // Login starts before the host activity finishes, and preferences are cleared
                // last; finish() only schedules destruction, so getActivity() and spUtil are still
                // usable on the following lines.
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                getActivity().finish();
                spUtil.clearAllItem();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the host window's alpha, from 0.0 (transparent) to 1.0 (opaque), adds the
        // dim-behind flag, and writes the modified attributes back so the change takes effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);

    }

    @Override
    protected void initView() {
        // setCompoundDrawables draws nothing unless bounds are set first, so each icon is given
        // explicit 80 by 80 pixel bounds and placed above its label.
        study_tv = (TextView) rootView.findViewById(R.id.study_tv);
        Drawable drable1 = getResources().getDrawable(R.drawable.mreport);
        drable1.setBounds(0, 0, 80, 80);
        study_tv.setCompoundDrawables(null, drable1, null, null);

        exam_tv = (TextView) rootView.findViewById(R.id.exam_tv);
        Drawable drable2 = getResources().getDrawable(R.drawable.mscore);
        drable2.setBounds(0, 0, 80, 80);
        exam_tv.setCompoundDrawables(null, drable2, null, null);


        resources_tv = (TextView) rootView.findViewById(R.id.resources_tv);
        Drawable drable3 = getResources().getDrawable(R.drawable.maddress);
        drable3.setBounds(0, 0, 80, 80);
        resources_tv.setCompoundDrawables(null, drable3, null, null);


        password_tv = (TextView) rootView.findViewById(R.id.password_tv);
        Drawable drable4 = getResources().getDrawable(R.drawable.mkey);
        drable4.setBounds(0, 0, 80, 80);
        password_tv.setCompoundDrawables(null, drable4, null, null);


        clear_tv = (TextView) rootView.findViewById(R.id.clear_tv);
        Drawable drable5 = getResources().getDrawable(R.drawable.mclean);
        drable5.setBounds(0, 0, 80, 80);
        clear_tv.setCompoundDrawables(null, drable5, null, null);

        about_tv = (TextView) rootView.findViewById(R.id.about_tv);
        Drawable drable6 = getResources().getDrawable(R.drawable.mabout);
        drable6.setBounds(0, 0, 80, 80);
        about_tv.setCompoundDrawables(null, drable6, null, null);
        //资源盒子，更换密码的隐藏 和显示
        hidden_tv = (TextView) rootView.findViewById(R.id.hidden_tv);

        //上面的文字
        text_product = (TextView) rootView.findViewById(R.id.text_product_mine);
        text_star = (TextView) rootView.findViewById(R.id.text_star_mine);
        image_star = (ImageView) rootView.findViewById(R.id.image_star_mine);
        user_name = (TextView) rootView.findViewById(R.id.user_name);
        user_img = (ImageView) rootView.findViewById(R.id.user_img);
        month_tv = (TextView) rootView.findViewById(R.id.month_tv);
        mystudy_tv = (TextView) rootView.findViewById(R.id.mystudy_tv);
        myrank_tv = (TextView) rootView.findViewById(R.id.myrank_tv);
        quit_system = (TextView) rootView.findViewById(R.id.quit_system);//退出系统

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in initData, refreshes the header whenever the user comes back from
        // another screen, such as after editing the profile.
        getPersonData();
    }

    private void getPersonData() {
        // The profile is requested with the stored usn and user_gid, each defaulting to the empty
        // string when absent; onStart and onFinish do nothing.
        NetRequest.getInstance().get(mContext, NI.GetNewUserInfo(spUtil.getString("usn", ""), spUtil.getString("user_gid", "")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                // The response is first read as a generic JsonObject only to check its status; the
                // fields are bound only when "message" is 1, otherwise the header keeps its
                // previous contents.
                JsonObject reuslt = new Gson().fromJson(response, JsonObject.class);
                //将获取的字符串数据转换成对象
                if (1 == reuslt.get("message").getAsInt()) {
                    Gson gson = new Gson();//创建并实例化Gson对象
                    // The TypeToken keeps the generic argument UserInfoHome, which a plain class
                    // literal would lose to erasure, so Gson can fill the nested message model.
                    Type type = new TypeToken<BaseBean<UserInfoHome>>() {
                    }.getType();
                    resutl = gson.fromJson(response, type);
                    userInfoBean = resutl.getMessagemodel();
                    // Glide loads the photo and crops it into a circle before showing it in
                    // user_img.
                    Glide.with((Context) mContext).load(userInfoBean.getUserPhoto()).bitmapTransform(new CropCircleTransformation(mContext)).into(user_img);
                    text_product.setText(userInfoBean.getUSER_ProductName() + ":");
                    // Appending "" turns the numeric fields into strings for setText.
                    month_tv.setText(userInfoBean.getUser_CurrentMonthHour() + "");
                    mystudy_tv.setText(userInfoBean.getUser_TotalHour() + "");
                    myrank_tv.setText(userInfoBean.getUSER_SUMSCORES() + "");

                    // User types 1 and 2 hide the change-password entry and show hidden_tv; every
                    // other type shows the reverse.
                    int roleType = Integer.valueOf(userInfoBean.getUser_Type());
                    if (roleType == 1 || roleType == 2) {
                        password_tv.setVisibility(View.GONE);
                        hidden_tv.setVisibility(View.VISIBLE);
                    } else {
                        password_tv.setVisibility(View.VISIBLE);
                        hidden_tv.setVisibility(View.GONE);
                    }
                    //判断时间
                    SimpleDateFormat formatter = new SimpleDateFormat("HH");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间

                    // "HH" gives the 24-hour hour, 0 to 23; for example 13:40 gives 13, which
                    // fails i < 12 and passes i < 14, so the noon greeting is shown.
                    String time = formatter.format(curDate);
                    int i = Integer.parseInt(time);
                    Log.e("时间啊", i + "");
                    if (i < 6) {
                        user_name.setText(userInfoBean.getName() + "  凌晨好!");
                    } else if (i < 9) {
                        user_name.setText(userInfoBean.getName() + "  早上好!");
                    } else if (i < 12) {
                        user_name.setText(userInfoBean.getName() + "  上午好!");
                    } else if (i < 14) {
                        user_name.setText(userInfoBean.getName() + "  中午好!");
                    } else if (i < 17) {
                        user_name.setText(userInfoBean.getName() + "  下午好!");
                    } else if (i < 19) {
                        user_name.setText(userInfoBean.getName() + "  傍晚好!");
                    } else if (i < 24) {
                        user_name.setText(userInfoBean.getName() + "  晚上好!");
                    } else {
                        user_name.setText(userInfoBean.getName() + "  ");
                    }

                    // Visibility and image are set per value: -1 hides the image and shows "not
                    // set", 0 to 5 show the image with the matching level drawable and label, and
                    // any other value leaves the star text, image and its visibility as they were.
                    int star = Integer.valueOf(userInfoBean.getUSER_ProductStar());
                    if (star >= 0 && star <= 5) {
                        image_star.setVisibility(View.VISIBLE);
                    }
                    if (star == -1) {
                        text_star.setText("未设置");
                        image_star.setVisibility(View.GONE);
                    } else if (star == 0) {
                        Glide.with((Context) mContext).load(R.drawable.level0).into(image_star);
                        text_star.setText("新员工");
                    } else if (star == 1) {
                        Glide.with((Context) mContext).load(R.drawable.level1).into(image_star);
                        text_star.setText("一星级");
                    } else if (star == 2) {
                        Glide.with((Context) mContext).load(R.drawable.level2).into(image_star);
                        text_star.setText("二星级");
                    } else if (star == 3) {
                        Glide.with((Context) mContext).load(R.drawable.level3).into(image_star);
                        text_star.setText("三星级");
                    } else if (star == 4) {
                        Glide.with((Context) mContext).load(R.drawable.level4).into(image_star);
                        text_star.setText("四星级");
                    } else if (star == 5) {
                        Glide.with((Context) mContext).load(R.drawable.level5).into(image_star);
                        text_star.setText("五星级");
                    }

                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void setListener() {
        // Every widget registered here is routed to onClick; they must already be bound by
        // initView, or these calls fail on null fields.
        user_img.setOnClickListener(this);
        month_tv.setOnClickListener(this);
        study_tv.setOnClickListener(this);
        exam_tv.setOnClickListener(this);
        resources_tv.setOnClickListener(this);
        password_tv.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        about_tv.setOnClickListener(this);
        quit_system.setOnClickListener(this);
    }

    /**
     * Deletes post-order: children first, then the directory itself, because a non-empty directory
     * cannot be deleted. It stops and returns false at the first child that fails, leaving the
     * rest in place, and otherwise returns the result of deleting dir.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    /**
     * Removes a file, or a whole directory tree bottom-up; deletion results are ignored, so the
     * caller cannot tell whether anything remained.
     */
    public static void RecursionDeleteFile(File file) {
        if (file.isFile()) { //判断是否文件
            file.delete(); //删除文件
            return;
        }
        if (file.isDirectory()) {//否则如果它是一个目录
            File[] childFile = file.listFiles();//声明目录下所有的文件 files[];
            // A directory with no entries, or one whose listing comes back null, is deleted
            // straight away without recursion.
            if (childFile == null || childFile.length == 0) {//如果目录为空，直接删除
                file.delete();
                return;
            }
            for (File f : childFile) {//遍历目录下所有的文件
                RecursionDeleteFile(f);//把每个文件用这个方法进行迭代
            }
            file.delete();//删除文件夹
        }
    }

    /**
     * 判断sdcard是否存在*
     */
    public static boolean isHaveSDCard() {
        // A read-only mounted card reports a different state string, so this returns true only for
        // a writable mounted card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 递归删除文件夹内的文件，保留文件夹本身*
     */
    public static void delFile(File f) {
        // Only files are deleted; every directory, nested or top level, is kept. For example, with
        // cache/a.mp4 and cache/sub/b.pdf, both files go while cache and cache/sub remain. A plain
        // file passed as f is left untouched.
        if (f.isDirectory()) {
            File[] list = f.listFiles();
            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    delFile(list[i]);
                } else if (list[i].isFile()) {
                    list[i].delete();
                }
            }
        }
    }
}
