/*
 * Sends a GET via DooModel built from the caller's URL and parameters, and on success logs the
 * response and hands it to the view given to the constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.message_no_read;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.message_no_read.contract.MessageNoReadContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class MessageNoReadPresenter implements MessageNoReadContract.MessageNoReadIPresenter {

    private MessageNoReadContract.MessageNoReadIView noReadIView;
    private DooModel dooModel;//中间管理类

    public MessageNoReadPresenter(MessageNoReadContract.MessageNoReadIView noReadIView) {
        this.noReadIView = noReadIView;
        dooModel = new DooModel();
    }


    @Override
    public void messageNoReadUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                // Unlike the sibling presenters, this logs the message without an empty-string
                // prefix, so the log call gets the raw value, null included.
                Log.e("消息未读数据", message);
                noReadIView.messageNoReadData(message);

            }

            @Override
            public void error(String error) {

            }
        });

    }
}
