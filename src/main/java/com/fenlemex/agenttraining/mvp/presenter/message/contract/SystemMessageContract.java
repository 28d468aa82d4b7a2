/*
 * Couples SystemMessageUrl, which takes a URL and a parameter map, with SystemMessageData, which
 * the presenter calls with the response string.
 */
package com.fenlemex.agenttraining.mvp.presenter.message.contract;

import java.util.Map;

//契约类，这个类专门处理，v层和p层之间的交互行为
public interface SystemMessageContract {
    //管理V层的接口
    interface SystemMessageIView {
        void SystemMessageData(String html);
    }

    //管理P层的接口
    interface SystemMessageIPresenter {
        void SystemMessageUrl(String url, Map<Object, Object> params);
    }
}
