/*
 * Declares the album list view's raw-response callback and the presenter request that supplies it
 * from a URL and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.train_album.contract;

import java.util.Map;

public interface TrainAlbumContract {
    interface TrainAlbumIView {
        void TrainAlbumData(String data);
    }

    interface TrainAlbumIPresenter {
        void TrainAlbumUrl(String url, Map<Object, Object> map);
    }
}
