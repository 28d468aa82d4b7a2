/*
 * Links a course-detail view that takes the raw response string to a presenter call that takes a
 * URL and query parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.util.Map;

public interface StudyDetailContract {
    interface StudyDetailIView{
        void StudyDetailData(String data);
    }

    interface StudyDetailIPresenter{
        void StudyDetailUrl(String url, Map<Object,Object> params);
    }
}
