/*
 * Sends a GET request through a DooModel with the caller's URL and parameters, then logs the
 * response string and passes it unchanged to the view given to the constructor.
 */
package com.fenlemex.agenttraining.mvp.presenter.know.know_unsolved;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.know.know_unsolved.contract.KnowUnSolvedContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

/*
 * 用于写逻辑代码，请求网络接口数据
 * */
public class KnowUnsolvedPresenter implements KnowUnSolvedContract.KnowUnSolvedIPresenter {

    private KnowUnSolvedContract.KnowUnSolvedIView knowUnSolvedIView;
    private DooModel dooModel;//中间管理类

    /**
     * The view must be non-null, because success calls it directly; each presenter builds its own
     * DooModel.
     */
    public KnowUnsolvedPresenter(KnowUnSolvedContract.KnowUnSolvedIView knowUnSolvedIView) {
        this.knowUnSolvedIView = knowUnSolvedIView;
        dooModel = new DooModel();
    }


    @Override
    public void KnowUnSolvedUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String message) {
                Log.e("互动平台页面列表数据", message);
                // No parsing happens here: the view gets the exact text the callback received.
                knowUnSolvedIView.KnowUnSolvedData(message);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
