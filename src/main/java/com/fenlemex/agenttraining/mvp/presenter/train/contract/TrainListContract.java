/*
 * Defines the list view's callback for the raw response string and the presenter request that
 * takes a URL and parameter map.
 */
package com.fenlemex.agenttraining.mvp.presenter.train.contract;

import java.util.Map;

public interface TrainListContract {
    interface TrainListIView{
        void TrainListData(String data);
    }
    interface TrainListIPresenter{
        void TrainListUrl(String url,Map<Object,Object> map);
    }
}
