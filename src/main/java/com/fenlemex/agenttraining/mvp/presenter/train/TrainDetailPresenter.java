/*
 * Connects a detail view to the network layer: TrainDetailUrl sends a GET through a DooModel
 * created for each presenter, passing the caller's URL and parameter map, and the success callback
 * delivers the raw response string to the view's TrainDetailData without parsing it.
 */
package com.fenlemex.agenttraining.mvp.presenter.train;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.train.contract.TrainDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class TrainDetailPresenter implements TrainDetailContract.TrainDetailIPresenter {
    private TrainDetailContract.TrainDetailIView trainDetailIView;
    private DooModel dooModel;

    /**
     * A null view here makes the later success callback throw when it forwards the data.
     */
    public TrainDetailPresenter(TrainDetailContract.TrainDetailIView trainDetailIView) {
        this.trainDetailIView = trainDetailIView;
        this.dooModel = new DooModel();
    }

    @Override
    public void TrainDetailUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                Log.e("培训课堂详情页面", data);
                trainDetailIView.TrainDetailData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
