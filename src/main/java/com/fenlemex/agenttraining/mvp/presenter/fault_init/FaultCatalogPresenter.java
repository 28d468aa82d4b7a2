/*
 * Fetches data with a GET to a bare url, with no parameter map, through DooModel, logs the reply,
 * and passes the reply string on to the view given at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.FaultCatalogContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

public class FaultCatalogPresenter implements FaultCatalogContract.FaultCatalogIPresenter {

    private FaultCatalogContract.FaultCatalogIView faultCatalogIView;
    private DooModel dooModel;
    public FaultCatalogPresenter(FaultCatalogContract.FaultCatalogIView faultCatalogIView){
        this.faultCatalogIView = faultCatalogIView;
        dooModel = new DooModel();
    }
    @Override
    public void FaultCatalogUrl(String url) {
        // Uses the two-argument get, so any values the request needs must already be part of the
        // url string itself.
        dooModel.get(url, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("故障实例页面故障类别数据",message);
                // The reply is handed over unparsed.
                faultCatalogIView.FaultCatalogData(message);
            }
        });
    }
}
