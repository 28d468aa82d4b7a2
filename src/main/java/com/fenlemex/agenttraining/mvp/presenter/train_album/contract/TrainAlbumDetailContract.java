/*
 * Declares the album detail view's callback for the raw response string and the presenter method
 * that requests it by URL and parameters.
 */
package com.fenlemex.agenttraining.mvp.presenter.train_album.contract;

import java.util.Map;

public interface TrainAlbumDetailContract {
    interface TrainAlbumDetailIView {
        void TrainAlbumDetailData(String data);
    }

    interface TrainAlbumDetailIPresenter {
        void TrainAlbumDetailUrl(String url, Map<Object, Object> map);
    }
}
