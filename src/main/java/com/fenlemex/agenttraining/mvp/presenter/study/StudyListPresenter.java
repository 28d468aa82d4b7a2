/*
 * Gets a course list by sending a GET through DooModel with the caller's URL and parameters. It
 * hands the raw response string to the view without parsing it.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyListContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyListPresenter implements StudyListContract.StudyListIPresenter {
    private DooModel dooModel;
    private StudyListContract.StudyListIView studyListIView;

    /**
     * Stores the view that receives results and creates a separate DooModel instance for this
     * presenter.
     */
    public StudyListPresenter(StudyListContract.StudyListIView studyListIView) {
        this.studyListIView = studyListIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyListUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Concatenating with "" logs a null body as "null". The view receives the original
                // value.
                Log.e("课程列表数据","" + data);
                studyListIView.StudyListData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
