/*
 * Connects an album detail view to the network layer: TrainAlbumDetailUrl sends a GET through the
 * presenter's own DooModel with the caller's URL and parameters, and on success logs the response
 * and passes the raw string to the view's TrainAlbumDetailData.
 */
package com.fenlemex.agenttraining.mvp.presenter.train_album;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.train_album.contract.TrainAlbumDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class TrainAlbumDetailPresenter implements TrainAlbumDetailContract.TrainAlbumDetailIPresenter {
    private TrainAlbumDetailContract.TrainAlbumDetailIView detailIView;
    private DooModel dooModel;

    public TrainAlbumDetailPresenter(TrainAlbumDetailContract.TrainAlbumDetailIView detailIView) {
        this.detailIView = detailIView;
        this.dooModel = new DooModel();
    }

    @Override
    public void TrainAlbumDetailUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Prefixing an empty string turns a null response into the text null for logging,
                // while the view still receives the original value.
                Log.e("培训相册详情数据", "" + data);
                detailIView.TrainAlbumDetailData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
