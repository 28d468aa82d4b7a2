/*
 * Links a photo-upload view, which takes the response string or the "timeout" marker, to a
 * presenter call that takes a URL, form parameters and files.
 */
package com.fenlemex.agenttraining.mvp.presenter.study.contract;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface StudyPhotoContract {
    interface StudyPhotoIView{
        void StudyPhotoData(String data);
    }

    interface StudyPhotoIPresenter{
       void StudyPhotoUrl(String url, Map<Object,Object> params, List<File> list);
    }
}
