/*
 * Declares a score view that receives the raw response string and a presenter request that takes a
 * url and a parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract;

import java.util.Map;

public interface KnowQuestionOfferScoreContract {

    /**
     * 发表帖子悬赏分数
     */
    interface KnowQuestionOfferScoreIView {
        void KnowQuestionOfferScoreData(String data);
    }

    interface KnowQuestionOfferScoreIPresenter {
        void KnowQuestionOfferScoreUrl(String url, Map<Object, Object> map);
    }
}
