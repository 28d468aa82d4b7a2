/*
 * Defines the detail view's raw-string data callback and the presenter method that fetches it by
 * URL and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.train.contract;

import java.util.Map;

public interface TrainDetailContract {
    interface TrainDetailIView{
        void TrainDetailData(String data);
    }
    interface TrainDetailIPresenter{
        void TrainDetailUrl(String url,Map<Object,Object> map);
    }
}
