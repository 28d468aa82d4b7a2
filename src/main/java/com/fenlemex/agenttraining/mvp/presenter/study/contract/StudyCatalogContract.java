/*
 * Links a course-catalog view that takes the raw response string to a presenter call that takes a
 * URL and query parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.util.Map;

public interface StudyCatalogContract {
    interface StudyCatalogIView{
        void StudyCatalogData(String data);
    }

    interface StudyCatalogIPresenter{
        void StudyCatalogUrl(String url, Map<Object,Object> params);
    }
}
