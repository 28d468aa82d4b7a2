/*
 * Connects a view to the network layer: StudyMineUrl sends a GET through this presenter's own
 * DooModel with the caller's URL and parameter map, and the success callback hands the raw
 * response string to the view's StudyMineData.
 */
package com.fenlemex.agenttraining.mvp.presenter.study_mine;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study_mine.contract.StudyMineContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyMinePresenter implements StudyMineContract.StudyMineIPresenter {
    private StudyMineContract.StudyMineIView studyMineIView;
    private DooModel dooModel;

    public StudyMinePresenter(StudyMineContract.StudyMineIView studyMineIView) {
        this.studyMineIView = studyMineIView;
        this.dooModel = new DooModel();
    }

    @Override
    public void StudyMineUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Logs the full unparsed response at error level before the view receives it.
                Log.e("我的课程数据", data);
                studyMineIView.StudyMineData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
