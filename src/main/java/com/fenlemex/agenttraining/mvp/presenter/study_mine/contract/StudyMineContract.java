/*
 * Pairs the view callback that receives a raw response string with the presenter call that
 * requests it.
 */
package com.fenlemex.agenttraining.mvp.presenter.study_mine.contract;

import java.util.Map;

public interface StudyMineContract {
    interface StudyMineIView {
        void StudyMineData(String data);
    }

    interface StudyMineIPresenter {
        void StudyMineUrl(String url, Map<Object, Object> map);
    }
}
