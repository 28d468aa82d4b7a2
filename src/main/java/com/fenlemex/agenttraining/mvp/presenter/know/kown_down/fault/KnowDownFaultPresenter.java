/*
 * Runs one GET through DooModel per KnowDownFaultUrl call and hands the response text to the view
 * stored at construction, logging it first.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault.contract.KnowDownFaultContact;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class KnowDownFaultPresenter implements KnowDownFaultContact.KnowDownFaultIPresenter {

    private KnowDownFaultContact.KnowDownFaultIView downFaultIView;
    private DooModel dooModel;//中间管理类

    /**
     * Keeps the view for the callback and creates a private DooModel.
     */
    public KnowDownFaultPresenter(KnowDownFaultContact.KnowDownFaultIView downFaultIView) {
        this.downFaultIView = downFaultIView;
        dooModel = new DooModel();
    }


    @Override
    public void KnowDownFaultUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                // Concatenating with an empty string turns a null message into the text "null" for
                // the log, but the view still receives the original value.
                Log.e("互动平台页面下拉故障类型数据", "" + message);
                downFaultIView.KnowDownFaultData(message);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
