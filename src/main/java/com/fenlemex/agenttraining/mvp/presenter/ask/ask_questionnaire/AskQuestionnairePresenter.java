/*
 * Fetches one questionnaire's details for an AskQuestionnaireIView. The given URL and parameter
 * map go to DooModel.get, and on success the reply is logged and passed as a plain string to
 * askQuestionnaireData.
 */
package com.fenlemex.agenttraining.mvp.presenter.ask.ask_questionnaire;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_questionnaire.contract.AskQuestionnaireContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class AskQuestionnairePresenter implements AskQuestionnaireContract.AskQuestionnaireIPresenter {
    private AskQuestionnaireContract.AskQuestionnaireIView askQuestionnaireIView;
    private DooModel dooModel;

    public AskQuestionnairePresenter(AskQuestionnaireContract.AskQuestionnaireIView askQuestionnaireIView) {
        this.askQuestionnaireIView = askQuestionnaireIView;
        // Each presenter creates its own DooModel, so no request state is shared with the other
        // presenters at this level.
        dooModel = new DooModel();
    }

    @Override
    public void askQuestionnaireUrl(String url, Map<Object, Object> stringObjectMap) {
        dooModel.get(url, stringObjectMap, new NetWorkCallBak() {
            @Override
            public void success(String string) {
                Log.e("问卷调查详情数据",string);
                askQuestionnaireIView.askQuestionnaireData(string);
            }

            @Override
            public void error(String msg) {
            }
        });
    }


}
