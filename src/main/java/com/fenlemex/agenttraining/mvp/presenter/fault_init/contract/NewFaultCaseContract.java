package com.fenlemex.agenttraining.mvp.presenter.fault_init.contract;

import java.util.Map;

/**
 * Contract for adding a fault case: the presenter sends a url and parameters, and the view
 * receives the reply string, or "错误" when the request fails.
 */
public interface NewFaultCaseContract {
    interface NewFaultCaseIView {
        void NewFaultCaseData(String ss);
    }

    interface NewFaultCaseIPresenter {
        void NewFaultCaseUrl(String url, Map<Object,Object> map);
    }
}
