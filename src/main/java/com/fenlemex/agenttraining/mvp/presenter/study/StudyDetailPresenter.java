/*
 * Requests a course detail page by sending a GET through DooModel. The raw response string goes
 * unchanged to the view supplied in the constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyDetailPresenter implements StudyDetailContract.StudyDetailIPresenter {
    private DooModel dooModel;
    private StudyDetailContract.StudyDetailIView studyDetailIView;

    /**
     * Stores the view that the success callback reports to and creates a separate DooModel
     * instance for this presenter.
     */
    public StudyDetailPresenter(StudyDetailContract.StudyDetailIView studyDetailIView) {
        this.studyDetailIView = studyDetailIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyDetailUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Because of the "" prefix, a null body logs as "null". The view receives data as
                // is.
                Log.e("课程详情页面","" + data);
                studyDetailIView.StudyDetailData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
