/*
 * Runs a GET request through a DooModel with the url and parameter map it is given, logs the
 * reply, and forwards the raw reply string unchanged to the view passed to its constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class ExamDetailPresenter implements ExamDetailContract.ExamDetailIPresenter {

    private ExamDetailContract.ExamDetailIView examDetailIView;
    private DooModel dooModel;
    public ExamDetailPresenter(ExamDetailContract.ExamDetailIView examDetailIView){
        this.examDetailIView = examDetailIView;
        // A fresh DooModel is built for each presenter instance rather than passed in.
        dooModel = new DooModel();
    }
    @Override
    public void ExamDetailUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("考试详情页面",message);
                // The view gets the string as received, so parsing it is left to the view.
                examDetailIView.ExamDetailData(message);
            }
        });
    }
}
