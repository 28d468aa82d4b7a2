/*
 * Pairs the submit view, which takes the raw response string, with a request that takes a url, a
 * field map and files to upload.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface KnowQuestionSubmitContract {

    /**
     * 发表帖子提交
     */
    interface KnowQuestionSubmitIView {
        void KnowQuestionSubmitData(String data);
    }

    interface KnowQuestionSubmitIPresenter {
        void KnowQuestionSubmitUrl(String url, Map<Object, Object> map, List<File> fileList);
    }
}
