package com.fenlemex.agenttraining.mvp.presenter.ask.submit_data.contract;

import java.util.Map;

/**
 * Each view receives the server response as a plain string, or "错误" when the request fails.
 * Each presenter takes a url and a parameter map.
 */
public interface SubmitAskDataContract {
    interface SubmitAskDataIView {
        void SubmitAskData(String ss);
    }

    interface SubmitAskDataIPresenter {
        void SubmitAskUrl(String url, Map<Object,Object> map);
    }
}
