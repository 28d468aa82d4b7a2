/*
 * Loads data for the post form through DooModel.get. Both outcomes end in KnowQuestionData: a
 * success passes the raw response string and an error passes a fixed placeholder string, so the
 * view must tell them apart by content.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class KnowQuestionPresenter implements KnowQuestionContract.KnowQuestionIPresenter {

    private KnowQuestionContract.KnowQuestionIView knowQuestionIView;
    private DooModel dooModel;

    public KnowQuestionPresenter(KnowQuestionContract.KnowQuestionIView iView) {
        this.knowQuestionIView = iView;
        this.dooModel = new DooModel();
    }

    /**
     * 发表帖子板块
     */
    @Override
    public void KnowQuestionUrl(String url, Map<Object,Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {

            @Override
            public void success(String data) {
                Log.e("\u53d1\u8868\u5e16\u5b50\u677f\u5757\u6570\u636e",data+"");
                knowQuestionIView.KnowQuestionData(data);
            }

            @Override
            public void error(String data) {
                // The error text from the model is dropped and replaced by the fixed string, so
                // the view sees the same value for every failure.
                knowQuestionIView.KnowQuestionData("\u9519\u8bef");
            }
        });
    }
}
