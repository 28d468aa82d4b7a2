/*
 * Submits a new post with attachments: the url, field map and file list go to DooModel.postFile,
 * and on success the server response is logged and handed unchanged to KnowQuestionSubmitData.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionSubmitContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.io.File;
import java.util.List;
import java.util.Map;

public class KnowQuestionSubmitPresenter implements KnowQuestionSubmitContract.KnowQuestionSubmitIPresenter {

    private KnowQuestionSubmitContract.KnowQuestionSubmitIView submitIView;
    private DooModel dooModel;

    public KnowQuestionSubmitPresenter(KnowQuestionSubmitContract.KnowQuestionSubmitIView iView) {
        this.submitIView = iView;
        this.dooModel = new DooModel();
    }

    /**
     * 发表帖子提交
     */
    @Override
    public void KnowQuestionSubmitUrl(String url, Map<Object, Object> map, List<File> fileList) {
        // Unlike the fetching presenters, this uses postFile so that the files in fileList travel
        // with the map fields.
        dooModel.postFile(url, map, fileList, new NetWorkCallBak() {

            @Override
            public void success(String data) {
                // The empty-string concatenation logs a null response as the text null.
                Log.e("\u53d1\u8868\u5e16\u5b50\u63d0\u4ea4\u6570\u636e",data+"");
                submitIView.KnowQuestionSubmitData(data);
            }

            @Override
            public void error(String data) {
            }
        });
    }
}
