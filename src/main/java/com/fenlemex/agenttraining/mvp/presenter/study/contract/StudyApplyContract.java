/*
 * Links a course sign-up view that takes the raw response string to a presenter call that takes a
 * URL and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.util.Map;

public interface StudyApplyContract {
    interface StudyApplyIView{
        void StudyApplyData(String data);
    }

    interface StudyApplyIPresenter{
        void StudyApplyUrl(String url, Map<Object,Object> params);
    }
}
