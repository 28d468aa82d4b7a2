/*
 * Submits questionnaire answers. SubmitAskUrl POSTs the caller's map to the given URL through
 * DooModel and reports back to SubmitAskDataIView in both outcomes, passing the server reply on
 * success and a fixed marker string on failure.
 */
package com.fenlemex.agenttraining.mvp.presenter.ask.submit_data;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.ask.submit_data.contract.SubmitAskDataContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class SubmitAskDataPresenter implements SubmitAskDataContract.SubmitAskDataIPresenter {
    private SubmitAskDataContract.SubmitAskDataIView submitAskDataIView;
   private DooModel dooModel;

    public SubmitAskDataPresenter(SubmitAskDataContract.SubmitAskDataIView submitAskDataIView) {
        this.submitAskDataIView = submitAskDataIView;
        dooModel = new DooModel();
    }

    @Override
    public void SubmitAskUrl(String url, Map<Object, Object> map) {
        dooModel.post(url, map, new NetWorkCallBak() {
            @Override
            public void success(String string) {
                Log.e("提交问卷的数据", ""+string);
                submitAskDataIView.SubmitAskData(string);
            }

            @Override
            public void error(String msg) {
                // Failure sends the literal 错误 ("error") through the same SubmitAskData method and
                // does not forward msg, so the view must compare against this string to tell a
                // failed submit from a server reply.
                submitAskDataIView.SubmitAskData("错误");
            }
        });

    }

}
