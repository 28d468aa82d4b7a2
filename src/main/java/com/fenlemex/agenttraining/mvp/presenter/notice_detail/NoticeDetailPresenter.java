/*
 * Fetches notice details by sending a GET through DooModel with the caller's URL and parameters.
 * It passes the raw response string, unparsed, to the view given at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.notice_detail;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.notice_detail.contract.NoticeDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class NoticeDetailPresenter implements NoticeDetailContract.NoticeDetailIPresenter {
    private DooModel dooModel;
    private NoticeDetailContract.NoticeDetailIView detailIView;

    /**
     * Keeps the view for the presenter's lifetime and creates a separate DooModel instance for
     * each presenter.
     */
    public NoticeDetailPresenter(NoticeDetailContract.NoticeDetailIView detailIView) {
        this.detailIView = detailIView;
        dooModel = new DooModel();
    }

    @Override
    public void noticeDetailUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Concatenating with "" turns a null body into the text "null" for the log. The
                // view still receives data unchanged.
                Log.e("公告详情数据","" + data);
                detailIView.noticeDetailData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
