/*
 * Posts the caller's parameters through DooModel and reports back through one view method: on
 * success it sends the server's text, and on failure it sends the fixed string "错误". The view
 * therefore tells the two outcomes apart by comparing against that string.
 */
package com.fenlemex.agenttraining.mvp.presenter.login;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.login.contract.LoginContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class LoginPresenter implements LoginContract.LoginIPresenter {

    private LoginContract.LoginIView loginIView;
    private DooModel dooModel;//中间管理类

    public LoginPresenter(LoginContract.LoginIView loginIView) {
        this.loginIView = loginIView;
        dooModel = new DooModel();
    }

    @Override
    public void loginUrl(String url, Map<Object, Object> params) {
        // This presenter uses post rather than get, so the parameters go through DooModel's post
        // path.
        dooModel.post(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Log.e("登录数据", "" + message);
                loginIView.loginData(message);
            }

            @Override
            public void error(String error) {
                // The error argument is not forwarded; the view only sees the fixed string.
                loginIView.loginData("错误");
            }
        });
    }
}
