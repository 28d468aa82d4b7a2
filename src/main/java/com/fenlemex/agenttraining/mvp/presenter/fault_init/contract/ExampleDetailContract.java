/*
 * Declares how a view receives the reply string and how its presenter is asked to fetch it from a
 * url and a parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init.contract;

import java.util.Map;

public interface ExampleDetailContract {

    interface ExampleDetailIView {
        void ExampleDetailData(String ss);
    }

    interface ExampleDetailIPresenter {
        void ExampleDetailUrl(String url, Map<Object,Object> map);
    }
}
