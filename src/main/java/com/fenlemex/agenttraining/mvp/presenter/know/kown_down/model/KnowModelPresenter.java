/*
 * Forwards KnowModelUrl's URL and parameters to DooModel as a GET and delivers the response string
 * to the view passed in at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.contract.KnowModelContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class KnowModelPresenter implements KnowModelContract.KnowModelIPresenter {
    private KnowModelContract.KnowModelIView knowModelIView;
    private DooModel dooModel;//中间管理类

    /**
     * The view must be non-null, because success calls it without a check.
     */
    public KnowModelPresenter(KnowModelContract.KnowModelIView knowModelIView) {
        this.knowModelIView = knowModelIView;
        dooModel = new DooModel();
    }


    @Override
    public void KnowModelUrl(String url, Map<Object, Object> params) {
        // The anonymous callback captures this presenter, so the view field is read when the
        // response arrives, not when the request is made.
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Log.e("互动平台页面机型数据", "" + message);
                knowModelIView.KnowModelData(message);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
