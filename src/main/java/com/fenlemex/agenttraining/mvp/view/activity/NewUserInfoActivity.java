/*
 * Shows a user's profile, which arrives in the launching Intent as a serialized UserInfoHome under
 * the key "userInfoBean". initView looks up the views, initData fills them from that object, and
 * setListener wires the back button, so initData needs the view fields to be assigned already. The
 * three group captions switch between two fixed sets according to the group type. The product star
 * level picks a level image and a label.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.UserInfoHome;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NewUserInfoActivity extends YxfzBaseActivity implements View.OnClickListener {

    private  View back_img;
    private UserInfoHome userInfoBean;
    private ImageView user_img;
    private TextView usg_a_tv;
    private TextView usergroup_a_tv;
    private TextView usg_b_tv;
    private TextView usergroup_b_tv;
    private TextView usg_c_tv;
    private TextView usergroup_c_tv;
    private TextView username_tv;
    private TextView userhiredate_tv;
    private TextView userphone_tv;
    private TextView usermail_tv;
    private ImageView userproduct_img;
    private TextView userproduct_tv;


    @Override
    protected int getContentViewResId() {
        return R.layout.new_my_info;
    }

    @Override
    protected void initView() {
        back_img =  findViewById(R.id.back_img);
        user_img = (ImageView) findViewById(R.id.user_img);
        usg_a_tv = (TextView) findViewById(R.id.usg_a_tv);
        usergroup_a_tv = (TextView) findViewById(R.id.usergroup_a_tv);
        usg_b_tv = (TextView) findViewById(R.id.usg_b_tv);
        usergroup_b_tv = (TextView) findViewById(R.id.usergroup_b_tv);
        usg_c_tv = (TextView) findViewById(R.id.usg_c_tv);
        usergroup_c_tv = (TextView) findViewById(R.id.usergroup_c_tv);
        username_tv = (TextView) findViewById(R.id.username_tv);
        userhiredate_tv = (TextView) findViewById(R.id.userhiredate_tv);
        userphone_tv = (TextView) findViewById(R.id.userphone_tv);
        usermail_tv = (TextView) findViewById(R.id.usermail_tv);
        userproduct_img = (ImageView) findViewById(R.id.userproduct_img);
        userproduct_tv = (TextView) findViewById(R.id.userproduct_tv);
    }

    @Override
    protected void initData() {
        // The new instance is overwritten on the next line by the Intent extra, so every value
        // shown comes from the extra alone.
        userInfoBean = new UserInfoHome();
        userInfoBean = (UserInfoHome) getIntent().getSerializableExtra("userInfoBean");
        username_tv.setText(userInfoBean.getName());
        Glide.with(mContext).load(userInfoBean.getUserPhoto()).bitmapTransform(new CropCircleTransformation(mContext)).into(user_img);
        // The group type arrives as a string and is parsed to an int. 0 selects the first set of
        // three captions, and any other value, negatives included, selects the second set. Text
        // that is not a number makes Integer.valueOf throw NumberFormatException.
        int userGroup = Integer.valueOf(userInfoBean.getUser_GroupType());
        if (userGroup == 0) {

            usg_a_tv.setText("所属");
            usg_b_tv.setText("部门");
            usg_c_tv.setText("课");

        } else {
            usg_a_tv.setText("大区");
            usg_b_tv.setText("代理商");
            usg_c_tv.setText("办事处");
        }

        // The group names fill the same three fields whichever caption set was chosen; only the
        // captions differ.
        usergroup_a_tv.setText(userInfoBean.getUser_gnameA());
        usergroup_b_tv.setText(userInfoBean.getUser_gnameB());
        usergroup_c_tv.setText(userInfoBean.getUser_gnameC());
        // Keeps the first ten characters of the hire date, so a value shaped like
        // yyyy-MM-ddTHH:mm:ss shows only its yyyy-MM-dd part. A shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        String substring = userInfoBean.getUser_HireDate().substring(0,10);
        userhiredate_tv.setText(substring);
        userphone_tv.setText(userInfoBean.getUSER_TEL());
        usermail_tv.setText(userInfoBean.getUSER_EMAIL());
        String product = userInfoBean.getUSER_ProductName();
        // Star -1 sets only the text label and leaves the image as it was. Each of 0 through 5
        // loads its matching level drawable and sets a label. Any other value leaves startStr
        // empty, so star 7 shows the product name followed by a bare ':'.
        int star = Integer.valueOf(userInfoBean.getUSER_ProductStar());
        String startStr="";
        if (star == -1) {
            startStr="未设置";
        } else if (star == 0) {
            Glide.with(mContext).load(R.drawable.level0).into(userproduct_img);
            startStr="新员工";
        } else if (star == 1) {
            Glide.with(mContext).load(R.drawable.level1).into(userproduct_img);
            startStr="一星级";
        } else if (star == 2) {
            Glide.with(mContext).load(R.drawable.level2).into(userproduct_img);
            startStr="二星级";
        } else if (star == 3) {
            Glide.with(mContext).load(R.drawable.level3).into(userproduct_img);
            startStr="三星级";
        } else if (star == 4) {
            Glide.with(mContext).load(R.drawable.level4).into(userproduct_img);
            startStr="四星级";
        } else if (star == 5) {
            Glide.with(mContext).load(R.drawable.level5).into(userproduct_img);
            startStr="五星级";
        }
        // The text is the product name, a colon and the level label. For example, product "X" with
        // star 2 shows "X:" followed by the two-star label.
        userproduct_tv.setText(product + ":" + startStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        // user_img gets this listener too, but onClick acts only on back_img, so a tap on the
        // photo does nothing.
        user_img.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }
}
