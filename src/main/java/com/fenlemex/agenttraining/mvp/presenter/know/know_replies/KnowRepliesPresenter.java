/*
 * Posts a reply with attached files: the url, field map and file list go to DooModel.postFile, and
 * a successful response is logged and passed unchanged to KnowRepliesData.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_replies;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_replies.contract.KnowRepliesContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.io.File;
import java.util.List;
import java.util.Map;

public class KnowRepliesPresenter implements KnowRepliesContract.KnowRepliesIPresenter {

    private KnowRepliesContract.KnowRepliesIView knowRepliesIView;
    private DooModel dooModel;

    /**
     * Only the view is injected; the model is created here, so each presenter has its own
     * DooModel.
     */
    public KnowRepliesPresenter(KnowRepliesContract.KnowRepliesIView iView) {
        this.knowRepliesIView = iView;
        this.dooModel = new DooModel();
    }

    /**
     * 回复帖子
     */
    @Override
    public void KnowRepliesUrl(String url, Map<Object, Object> map, List<File> fileList) {
        dooModel.postFile(url, map, fileList, new NetWorkCallBak() {

            @Override
            public void success(String data) {
                // The empty-string concatenation lets a null response be logged as the text null.
                Log.e("\u56de\u590d\u5e16\u5b50\u6570\u636e",data+"");
                knowRepliesIView.KnowRepliesData(data);
            }

            @Override
            public void error(String data) {
            }
        });
    }
}
