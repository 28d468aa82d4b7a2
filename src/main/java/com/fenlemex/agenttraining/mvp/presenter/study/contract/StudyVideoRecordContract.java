/*
 * Links a view-record view that takes the raw response string to a presenter call that takes a URL
 * and POST parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.util.Map;

public interface StudyVideoRecordContract {
    interface StudyVideoRecordIView{
        void StudyVideoRecordData(String data);
    }

    interface StudyVideoRecordIPresenter{
        void StudyVideoRecordUrl(String url, Map<Object,Object> params);
    }
}
