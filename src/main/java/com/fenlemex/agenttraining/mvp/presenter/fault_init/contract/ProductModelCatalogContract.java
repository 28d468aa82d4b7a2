/*
 * Defines the view callback that receives the reply as text, and the presenter method that
 * requests it with a url and a parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init.contract;

import java.util.Map;

public interface ProductModelCatalogContract {

    interface ProductModelCatalogIView {
        void ProductModelCatalogData(String ss);
    }

    interface ProductModelCatalogIPresenter {
        void ProductModelCatalogUrl(String url, Map<Object,Object> map);
    }
}
