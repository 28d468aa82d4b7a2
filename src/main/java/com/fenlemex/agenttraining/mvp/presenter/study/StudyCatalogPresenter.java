/*
 * Loads a course catalog by sending a GET through DooModel with the caller's URL and parameters.
 * It forwards the raw response string to the view given at construction.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyCatalogContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class StudyCatalogPresenter implements StudyCatalogContract.StudyCatalogIPresenter {
    private DooModel dooModel;
    private StudyCatalogContract.StudyCatalogIView studyCatalogIView;

    /**
     * Stores the view for later callbacks and creates a separate DooModel instance, so calls on
     * different presenters use different models.
     */
    public StudyCatalogPresenter(StudyCatalogContract.StudyCatalogIView studyCatalogIView) {
        this.studyCatalogIView = studyCatalogIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyCatalogUrl(String url, Map<Object, Object> params) {
        dooModel.get(url, params, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                // Concatenating with "" makes a null body log as "null". The view receives the
                // original value.
                Log.e("课程目录数据","" + data);
                studyCatalogIView.StudyCatalogData(data);
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
