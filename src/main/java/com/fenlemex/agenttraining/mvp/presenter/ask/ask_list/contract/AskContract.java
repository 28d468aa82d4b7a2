/*
 * Pairs the questionnaire-list view, which receives raw response text, with the presenter that
 * requests it.
 */
package com.fenlemex.agenttraining.mvp.presenter.ask.ask_list.contract;

import java.util.Map;

public interface AskContract {
    public interface AskIView {
        void askData(String string);
    }

    public interface AskIPresenter {
        void askUrl(String url, Map<Object, Object> map);
    }
}
