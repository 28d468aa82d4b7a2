/*
 * Pairs a view that accepts the reply string with a presenter that takes only a url, without a
 * parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init.contract;

public interface FaultCatalogContract {
    interface FaultCatalogIView {
        void FaultCatalogData(String ss);
    }

    interface FaultCatalogIPresenter {
        void FaultCatalogUrl(String url);
    }
}
