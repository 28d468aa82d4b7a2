/*
 * Pairs KnowUnSolvedUrl, which takes a URL and a parameter map, with KnowUnSolvedData, which
 * receives the resulting response string.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_unsolved.contract;

import java.util.Map;

//契约类，这个类专门处理，v层和p层之间的交互行为
public interface KnowUnSolvedContract {
    //管理V层的接口
    interface KnowUnSolvedIView {
        void KnowUnSolvedData(String html);
    }

    //管理P层的接口
    interface KnowUnSolvedIPresenter {
        void KnowUnSolvedUrl(String url, Map<Object, Object> params);
    }
}
