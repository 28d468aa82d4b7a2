/*
 * Requests data with a GET through DooModel using the given URL and parameters, logs whatever
 * comes back, and passes that string to the view supplied to the constructor. Each call to
 * KnowDownProductUrl starts one request and sets up one callback.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.kown_down.product;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.product.contract.KnowDownProductContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class KnowDownProductPresenter implements KnowDownProductContract.KnowDownProductIPresenter {

    private KnowDownProductContract.KnowDownProductIView knowDownProductIView;
    private DooModel dooModel;//中间管理类

    public KnowDownProductPresenter(KnowDownProductContract.KnowDownProductIView knowDownProductIView) {
        this.knowDownProductIView = knowDownProductIView;
        dooModel = new DooModel();
    }


    @Override
    public void KnowDownProductUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                // The empty-string prefix makes a null response log as the text "null", while the
                // view still gets null.
                Log.e("互动平台页面下拉产品数据", "" + message);

                knowDownProductIView.KnowDownProductData(message);
            }

            @Override
            public void error(String error) {

            }
        });

    }
}
