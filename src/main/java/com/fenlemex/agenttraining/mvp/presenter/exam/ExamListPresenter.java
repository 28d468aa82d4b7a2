/*
 * Sends the given url and parameter map as a GET request through DooModel, logs the reply, and
 * passes the unparsed string to the view supplied at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamListContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class ExamListPresenter implements ExamListContract.ExamListIPresenter {

    private ExamListContract.ExamListIView examListIView;
    private DooModel dooModel;
    public ExamListPresenter(ExamListContract.ExamListIView examListIView){
        // The view must be non-null before a reply arrives, since the success callback calls it
        // without a check.
        this.examListIView = examListIView;
        dooModel = new DooModel();
    }
    @Override
    public void ExamListUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("考试列表数据",message);
                // The reply text is handed over as it came back from the model.
                examListIView.ExamListData(message);
            }
        });
    }
}
