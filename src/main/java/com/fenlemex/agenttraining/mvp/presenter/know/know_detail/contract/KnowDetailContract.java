/*
 * Links the post detail view, which takes the raw response string, with a presenter request that
 * takes a url and a parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_detail.contract;

import java.util.Map;

/**
 * 帖子内容详情页
 */
public interface KnowDetailContract {

    /**
     * 帖子内容详情
     */
    interface KnowDetailIView {
        void KnowDetailData(String data);
    }

    interface KnowDetailIPresenter {
        void KnowDetailUrl(String url, Map<Object, Object> map);
    }
}
