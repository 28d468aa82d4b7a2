/*
 * Links KnowModelUrl's request inputs, a URL and a parameter map, to KnowModelData, which receives
 * the response string.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.contract;

import java.util.Map;

public interface KnowModelContract {
    //管理V层的接口
    interface KnowModelIView {
        void KnowModelData(String html);
    }

    //管理P层的接口
    interface KnowModelIPresenter {
        void KnowModelUrl(String url, Map<Object, Object> params);
    }
}
