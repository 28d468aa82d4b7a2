/*
 * Defines the callback a view implements to get the reply string and the request method its
 * presenter exposes, which takes a url and parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam.contract;

import java.util.Map;

public interface ExamDetailContract {
    interface ExamDetailIView {
        void ExamDetailData(String ss);
    }

    interface ExamDetailIPresenter {
        void ExamDetailUrl(String url, Map<Object,Object> map);
    }
}
