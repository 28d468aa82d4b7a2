/*
 * Connects a list view to the network layer: TrainListUrl issues a GET through this presenter's
 * DooModel with the given URL and parameters, and the success callback logs the raw response and
 * forwards that same string to the view's TrainListData.
 */
package com.fenlemex.agenttraining.mvp.presenter.train;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.train.contract.TrainListContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class TrainListPresenter implements TrainListContract.TrainListIPresenter {
    private TrainListContract.TrainListIView trainListIView;
    private DooModel dooModel;

    public TrainListPresenter(TrainListContract.TrainListIView trainListIView) {
        this.trainListIView = trainListIView;
        this.dooModel = new DooModel();
    }

    @Override
    public void TrainListUrl(String url, Map<Object, Object> map) {
        // The URL and map go to DooModel as passed, so building the request parameters is the
        // caller's job.
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                Log.e("培训课堂列表数据", data);
                trainListIView.TrainListData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
