/*
 * Pairs the post-form view, which receives the raw response string, with a presenter request that
 * takes a url and a parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract;

import java.util.Map;

public interface KnowQuestionContract {

    /**
     * 发表帖子板块
     */
    interface KnowQuestionIView {
        void KnowQuestionData(String data);
    }

    interface KnowQuestionIPresenter {
        void KnowQuestionUrl(String url, Map<Object, Object> map);
    }
}
