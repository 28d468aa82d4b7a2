/*
 * Pairs a view that receives a raw reply string with a presenter that takes a url and a parameter
 * map.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam.contract;

import java.util.Map;

public interface ExamContract {
    interface ExamIView {
        void ExamData(String ss);
    }

    interface ExamIPresenter {
        void ExamUrl(String url, Map<Object,Object> map);
    }
}
