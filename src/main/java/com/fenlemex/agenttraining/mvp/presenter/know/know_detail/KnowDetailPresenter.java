/*
 * Fetches post detail data: the url and parameter map go to DooModel.get, and on success the
 * response string is logged and passed unchanged to the view's KnowDetailData.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_detail;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_detail.contract.KnowDetailContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class KnowDetailPresenter implements KnowDetailContract.KnowDetailIPresenter {

    private KnowDetailContract.KnowDetailIView detailIView;
    private DooModel dooModel;

    /**
     * Each presenter instance builds its own DooModel, so no model is shared with other
     * presenters.
     */
    public KnowDetailPresenter(KnowDetailContract.KnowDetailIView detailIView) {
        this.detailIView = detailIView;
        this.dooModel = new DooModel();
    }

    /**
     * 帖子内容详情页
     */
    @Override
    public void KnowDetailUrl(String url, Map<Object,Object> map) {
        dooModel.get(url,map,new NetWorkCallBak(){

            @Override
            public void success(String data) {
                // Adding an empty string logs a null response as the text null.
                Log.e("\u5e16\u5b50\u8be6\u60c5\u6570\u636e",data+"");
                detailIView.KnowDetailData(data);
            }

            @Override
            public void error(String data) {

            }
        });
    }
}
