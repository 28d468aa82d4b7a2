/*
 * Couples a view that is given the raw reply string with a presenter started from a url and a
 * parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init.contract;

import java.util.Map;

public interface WholeExampleContract {

    interface WholeExampleIView {
        void WholeExampleData(String ss);
    }

    interface WholeExampleIPresenter {
        void WholeExampleUrl(String url, Map<Object,Object> map);
    }
}
