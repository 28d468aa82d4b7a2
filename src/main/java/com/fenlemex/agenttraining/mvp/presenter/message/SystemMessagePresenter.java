/*
 * Fetches through DooModel with a GET and pushes the returned string to the SystemMessageIView
 * held since construction, logging it on the way.
 */
package com.fenlemex.agenttraining.mvp.presenter.message;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.message.contract.SystemMessageContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class SystemMessagePresenter implements SystemMessageContract.SystemMessageIPresenter {


    /**
     * Held for the lifetime of the presenter; the callback reads it each time a response arrives.
     */
    private SystemMessageContract.SystemMessageIView systemNoticeIView;
    private DooModel dooModel;//中间管理类

    public SystemMessagePresenter(SystemMessageContract.SystemMessageIView systemNoticeIView) {
        this.systemNoticeIView = systemNoticeIView;
        dooModel = new DooModel();
    }


    @Override
    public void SystemMessageUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Log.e("系统公告数据", "" + message);
                // The response is passed through untouched, so any parsing belongs to the view.
                systemNoticeIView.SystemMessageData(message);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
