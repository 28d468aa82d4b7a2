/*
 * Links a notice-detail view that takes the raw response string to a presenter call that takes a
 * URL and query parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.notice_detail.contract;

import java.util.Map;

public interface NoticeDetailContract {
    interface NoticeDetailIView{
        void noticeDetailData(String data);
    }

    interface NoticeDetailIPresenter{
        void noticeDetailUrl(String url, Map<Object,Object> params);
    }
}
