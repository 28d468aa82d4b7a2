/*
 * Sends a request through DooModel.post with the url and parameter map but no files, then logs the
 * success response and hands it unchanged to KnowReplyData.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_replies;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract.KnowReplyContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class KnowReplyPresenter implements KnowReplyContract.KnowReplyIPresenter {

    private KnowReplyContract.KnowReplyIView replyIView;
    private DooModel dooModel;

    public KnowReplyPresenter(KnowReplyContract.KnowReplyIView iView) {
        this.replyIView = iView;
        this.dooModel = new DooModel();
    }

    /**
     * 互动平台详情页面结贴
     */
    @Override
    public void KnowReplyUrl(String url, Map<Object,Object> map) {
        // This uses post rather than postFile because the request has only map fields and no file
        // list.
        dooModel.post(url,map,new NetWorkCallBak(){

            @Override
            public void success(String data) {
                // A null response is logged as the text null through the empty-string
                // concatenation.
                Log.e("\u4e92\u52a8\u5e73\u53f0\u8be6\u60c5\u9875\u9762\u7ed3\u8d34\u6570\u636e",data+"");
                replyIView.KnowReplyData(data);
            }

            @Override
            public void error(String data) {

            }
        });
    }
}
