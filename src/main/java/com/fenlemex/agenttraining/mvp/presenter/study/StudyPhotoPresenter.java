/*
 * Uploads photo files together with form parameters through DooModel.postFile. It reports every
 * outcome through the single view method StudyPhotoData. On success the view gets the raw response
 * body. On failure it gets a fixed marker string.
 */
package com.fenlemex.agenttraining.mvp.presenter.study;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyPhotoContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.io.File;
import java.util.List;
import java.util.Map;

public class StudyPhotoPresenter implements StudyPhotoContract.StudyPhotoIPresenter {
    private DooModel dooModel;
    private StudyPhotoContract.StudyPhotoIView studyPhotoIView;

    /**
     * Stores the view that receives both success and failure results and creates a separate
     * DooModel instance for this presenter.
     */
    public StudyPhotoPresenter(StudyPhotoContract.StudyPhotoIView studyPhotoIView) {
        this.studyPhotoIView = studyPhotoIView;
        dooModel = new DooModel();
    }

    @Override
    public void StudyPhotoUrl(String url, Map<Object, Object> params, List<File> list) {
        dooModel.postFile(url, params, list, new NetWorkCallBak() {
            @Override
            public void success(String data) {
                Log.e("拍照认证数据","" + data);
                studyPhotoIView.StudyPhotoData(data);
            }

            @Override
            public void error(String error) {
                // Any failure arrives here as the literal "timeout", whatever the error text says.
                // The view must compare against that string to tell a failure from a server reply.
                studyPhotoIView.StudyPhotoData("timeout");
            }
        });
    }
}
