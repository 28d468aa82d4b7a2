/*
 * Links the questionnaire-detail view, which receives the reply as a string, to the presenter that
 * fetches it by URL and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.ask.ask_questionnaire.contract;

import java.util.Map;

public interface AskQuestionnaireContract {
    public interface AskQuestionnaireIView {
        void askQuestionnaireData(String string);
    }

    public interface AskQuestionnaireIPresenter {
        void askQuestionnaireUrl(String url,Map<Object, Object> map);
    }
}
