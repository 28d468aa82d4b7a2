/*
 * Links a view that is handed the reply text with a presenter that starts the request from a url
 * and parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam.contract;

import java.util.Map;

public interface ExamListContract {
    interface ExamListIView {
        void ExamListData(String ss);
    }

    interface ExamListIPresenter {
        void ExamListUrl(String url, Map<Object,Object> map);
    }
}
