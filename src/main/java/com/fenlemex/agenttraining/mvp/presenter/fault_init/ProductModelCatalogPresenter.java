/*
 * Runs a GET through DooModel with the given url and parameter map, logs the returned text, and
 * gives it unparsed to the view set in the constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.ProductModelCatalogContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class ProductModelCatalogPresenter implements ProductModelCatalogContract.ProductModelCatalogIPresenter {

    private ProductModelCatalogContract.ProductModelCatalogIView modelCatalogIView;
    private DooModel dooModel;
    public ProductModelCatalogPresenter(ProductModelCatalogContract.ProductModelCatalogIView modelCatalogIView){
        this.modelCatalogIView = modelCatalogIView;
        dooModel = new DooModel();
    }
    /**
     * The map is passed straight to the model, so building it, including any keys the server
     * expects, is the caller's job.
     */
    @Override
    public void ProductModelCatalogUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("故障实例机型数据",message);
                // Called with the reply exactly as received.
                modelCatalogIView.ProductModelCatalogData(message);
            }
        });
    }
}
