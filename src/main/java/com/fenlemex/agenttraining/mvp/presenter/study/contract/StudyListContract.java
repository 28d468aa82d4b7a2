/*
 * Links a course-list view that takes the raw response string to a presenter call that takes a URL
 * and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.util.Map;

public interface StudyListContract {
    interface StudyListIView{
        void StudyListData(String data);
    }

    interface StudyListIPresenter{
        void StudyListUrl(String url, Map<Object,Object> params);
    }
}
