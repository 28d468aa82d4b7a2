/*
 * Sends a course viewing record by POST through DooModel. It passes the raw response string to the
 * view set at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyVideoRecordContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyVideoRecordPresenter implements StudyVideoRecordContract.StudyVideoRecordIPresenter {
    private DooModel dooModel;
    private StudyVideoRecordContract.StudyVideoRecordIView studyVideoRecordIView;

    /**
     * Stores the view that receives the server reply and creates a separate DooModel instance for
     * this presenter.
     */
    public StudyVideoRecordPresenter(StudyVideoRecordContract.StudyVideoRecordIView studyVideoRecordIView) {
        this.studyVideoRecordIView = studyVideoRecordIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyVideoRecordUrl(String url, Map<Object, Object> params) {
        dooModel.post(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Concatenating with "" logs a null body as "null". The view receives data
                // unchanged.
                Log.e("课程记录数据","" + data);
                studyVideoRecordIView.StudyVideoRecordData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
