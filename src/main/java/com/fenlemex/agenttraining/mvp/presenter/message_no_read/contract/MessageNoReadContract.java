/*
 * Pairs a view callback that takes a raw response string with a presenter call that takes a URL
 * and request parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.message_no_read.contract;

import java.util.Map;

public interface MessageNoReadContract {
    interface MessageNoReadIView{
        void messageNoReadData(String data);
    }

    interface MessageNoReadIPresenter{
        void messageNoReadUrl(String url, Map<Object,Object> params);
    }
}
