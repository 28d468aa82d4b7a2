/*
 * Issues a GET through DooModel from the supplied url and parameter map and forwards the reply
 * text to the view it was built with, after logging it.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.WholeExampleContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class WholeExamplePresenter implements WholeExampleContract.WholeExampleIPresenter {

    private WholeExampleContract.WholeExampleIView exampleIView;
    private DooModel dooModel;
    public WholeExamplePresenter(WholeExampleContract.WholeExampleIView exampleIView){
        this.exampleIView = exampleIView;
        dooModel = new DooModel();
    }
    /**
     * Each call starts its own request, and overlapping calls all deliver their replies to the
     * same view.
     */
    @Override
    public void WholeExampleUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("故障实例数据",message);
                // No parsing is done here.
                exampleIView.WholeExampleData(message);
            }
        });
    }
}
