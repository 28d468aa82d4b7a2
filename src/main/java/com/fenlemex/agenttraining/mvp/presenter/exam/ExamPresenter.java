/*
 * Issues a GET through DooModel for the given url and parameters, logs the reply, and relays the
 * reply text to the view held from construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.exam;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class ExamPresenter implements ExamContract.ExamIPresenter {

    private ExamContract.ExamIView examIView;
    private DooModel dooModel;
    public ExamPresenter(ExamContract.ExamIView examIView) {
        this.examIView = examIView;
        dooModel = new DooModel();
    }

    @Override
    public void ExamUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                // Concatenating with an empty string turns a null reply into the text "null", so
                // the log call always receives a non-null string.
                Log.e("考试列表数据", "" +message);
                examIView.ExamData(message);
            }
        });
    }
}
