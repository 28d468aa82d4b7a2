/*
 * Connects an album list view to the network layer: TrainAlbumUrl issues a GET through this
 * presenter's DooModel with the given URL and parameter map, and the success callback logs the
 * response and hands the raw string to the view's TrainAlbumData.
 */
package com.fenlemex.agenttraining.mvp.presenter.train_album;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.train_album.contract.TrainAlbumContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class TrainAlbumListPresenter implements TrainAlbumContract.TrainAlbumIPresenter {
    private TrainAlbumContract.TrainAlbumIView albumIView;
    private DooModel dooModel;

    public TrainAlbumListPresenter(TrainAlbumContract.TrainAlbumIView albumIView) {
        this.albumIView = albumIView;
        this.dooModel = new DooModel();
    }

    @Override
    public void TrainAlbumUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // The empty-string prefix keeps a null response loggable as the text null.
                Log.e("培训相册列表数据", "" + data);
                albumIView.TrainAlbumData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
