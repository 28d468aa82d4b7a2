/*
 * Screen for changing the password. A tap on the confirm button reads the three fields, checks
 * them in order, and sends the user id, the old password and the new password in one network
 * request. A success reply shows a toast and closes the screen.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ChangePSWActivity extends YxfzBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View back_img;
    private TextView login_btn;
    private EditText old_password;
    private String oldpwd;
    private String uid;
    private EditText new_password;
    private String newpwd;
    private String newcerpwd;
    private EditText new_certain_password;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_my_change_psw;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        login_btn = (TextView) findViewById(R.id.login_btn);
        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        new_certain_password = (EditText) findViewById(R.id.new_certain_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        login_btn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.login_btn:
                pwdCertain();
                break;
        }
    }

    private void pwdCertain() {
        // The user id comes from shared preferences and is an empty string if it is missing.
        uid = spUtil.getString("uid", "");
        // Trimming means input of only spaces counts as empty, and spaces around a password are
        // not sent.
        oldpwd = old_password.getText().toString().trim();
        newpwd = new_password.getText().toString().trim();
        newcerpwd = new_certain_password.getText().toString().trim();
        // Only the first failed check shows a message. The request is made only when all fields
        // are filled and the two new entries match.
        if (oldpwd.length() == 0) {
            ToastAlone.show("请输入旧密码！");
        } else if (newpwd.length() == 0) {
            ToastAlone.show("请输入新密码!");
        } else if (newcerpwd.length() == 0) {
            ToastAlone.show("请再次输入新密码!");
        } else if (!newpwd.equals(newcerpwd)) {
            ToastAlone.show("两次输入密码不一致!");
        } else {
            setData();
        }
    }

    private void setData() {
        // The confirmation entry is only checked against the new password and is not sent.
        NetRequest.getInstance().post(mContext, NI.ChangePSWAPI(uid, oldpwd, newpwd), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // Status 1 means the password was changed, and the screen closes. Status 0 shows
                // the server's messageDetail. Any other status does nothing.
                if (1 == jsonObject.get("message").getAsInt()) {
                    ToastAlone.show("密码修改成功！");
                    ChangePSWActivity.this.finish();
                } else if (jsonObject.get("message").getAsInt() == 0) {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
