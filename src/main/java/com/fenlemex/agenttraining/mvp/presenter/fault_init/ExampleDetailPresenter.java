/*
 * Performs a GET through DooModel using the supplied url and parameter map, logs the reply, and
 * forwards it as a plain string to the view captured in the constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.ExampleDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class ExampleDetailPresenter implements ExampleDetailContract.ExampleDetailIPresenter {

    private ExampleDetailContract.ExampleDetailIView exampleDetailIView;
    private DooModel dooModel;
    /**
     * The view is kept for the presenter's lifetime, and the success callback reaches it through
     * this field.
     */
    public ExampleDetailPresenter(ExampleDetailContract.ExampleDetailIView exampleDetailIView){
        this.exampleDetailIView = exampleDetailIView;
        dooModel = new DooModel();
    }
    @Override
    public void ExampleDetailUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String message) {
                Log.e("故障实例详情页面",message);
                // The string is passed through without any parsing.
                exampleDetailIView.ExampleDetailData(message);
            }
        });
    }
}
