/*
 * Requests score data for the post form: KnowQuestionOfferScoreUrl sends the url and map through
 * DooModel.get, and the success callback logs the response and passes it unchanged to
 * KnowQuestionOfferScoreData.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionOfferScoreContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class KnowQuestionOfferScorePresenter implements KnowQuestionOfferScoreContract.KnowQuestionOfferScoreIPresenter {

    private KnowQuestionOfferScoreContract.KnowQuestionOfferScoreIView knowQuestionOfferScoreIView;
    private DooModel dooModel;

    /**
     * The view is kept for the success callback, and a new DooModel is built for each presenter.
     */
    public KnowQuestionOfferScorePresenter(KnowQuestionOfferScoreContract.KnowQuestionOfferScoreIView iView) {
        this.knowQuestionOfferScoreIView = iView;
        this.dooModel = new DooModel();
    }

    /**
     * 发表帖子页面悬赏分数
     */
    @Override
    public void KnowQuestionOfferScoreUrl(String url, Map<Object,Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {

            @Override
            public void success(String data) {
                // Concatenating with an empty string keeps a null response loggable as the text
                // null before it reaches the view.
                Log.e("\u53d1\u8868\u5e16\u5b50\u9875\u9762\u60ac\u8d4f\u5206\u6570\u6570\u636e",data+"");
                knowQuestionOfferScoreIView.KnowQuestionOfferScoreData(data);
            }

            @Override
            public void error(String data) {
            }
        });
    }
}
