/*
 * Sends course sign-up parameters by POST through DooModel and passes the raw response string
 * straight to the view. It does not parse or check that string.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyApplyContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyApplyPresenter implements StudyApplyContract.StudyApplyIPresenter{

    private DooModel dooModel;
    private StudyApplyContract.StudyApplyIView studyApplyIView;

    /**
     * Stores the view that receives success results and creates a separate DooModel instance for
     * this presenter.
     */
    public StudyApplyPresenter(StudyApplyContract.StudyApplyIView studyApplyIView) {
        this.studyApplyIView = studyApplyIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyApplyUrl(String url, Map<Object, Object> params) {
        dooModel.post(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Logs the body under a fixed tag before handing it to the view, so the log and
                // the view see the same text.
                Log.e("课程报名数据",data);
                studyApplyIView.StudyApplyData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
