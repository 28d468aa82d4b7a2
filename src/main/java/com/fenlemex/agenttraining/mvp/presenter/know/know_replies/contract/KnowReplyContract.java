/*
 * Pairs a presenter call taking a URL and parameters with a view method that receives a string.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract;

import java.util.Map;

public interface KnowReplyContract {
    interface KnowReplyIView {
        void KnowReplyData(String html);
    }

    interface KnowReplyIPresenter {
        void KnowReplyUrl(String url, Map<Object, Object> params);
    }
}
