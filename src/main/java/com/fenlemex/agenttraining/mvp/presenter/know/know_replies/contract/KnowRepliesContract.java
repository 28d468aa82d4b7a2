/*
 * Pairs a presenter call taking a URL, a parameter map and a file list with a view method that
 * receives the resulting string.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface KnowRepliesContract {
    interface KnowRepliesIView {
        void KnowRepliesData(String html);
    }

    interface KnowRepliesIPresenter {
        void KnowRepliesUrl(String url, Map<Object, Object> params, List<File> files);
    }
}
