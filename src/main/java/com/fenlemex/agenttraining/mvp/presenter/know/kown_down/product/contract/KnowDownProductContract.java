/*
 * Defines the two sides of one request: KnowDownProductUrl takes a URL and parameters, and
 * KnowDownProductData receives the returned string.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.kown_down.product.contract;

import java.util.Map;

//契约类，这个类专门处理，v层和p层之间的交互行为
public interface KnowDownProductContract {
    //管理V层的接口
    interface KnowDownProductIView {
        void KnowDownProductData(String html);
    }

    //管理P层的接口
    interface KnowDownProductIPresenter {
        void KnowDownProductUrl(String url, Map<Object, Object> params);
    }
}
