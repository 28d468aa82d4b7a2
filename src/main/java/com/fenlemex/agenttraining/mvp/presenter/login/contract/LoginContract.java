/*
 * Pairs loginUrl's URL and parameters with loginData, which gets either the response text or a
 * fixed error string.
 */
package com.fenlemex.agenttraining.mvp.presenter.login.contract;

import java.util.Map;

//契约类，这个类专门处理，v层和p层之间的交互行为
public interface LoginContract {
    //管理V层的接口
    interface LoginIView {
        void loginData(String html);
    }

    //管理P层的接口
    interface LoginIPresenter {
        void loginUrl(String url, Map<Object, Object> params);
    }
}
