/*
 * Sends the url and parameter map as a POST through DooModel and reports back to the view on both
 * outcomes: the reply string on success, or the fixed text 错误 on failure, so the view has to tell
 * the two apart by comparing against that text.
 */
package com.fenlemex.agenttraining.mvp.presenter.fault_init;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.NewFaultCaseContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class NewFaultCasePresenter implements NewFaultCaseContract.NewFaultCaseIPresenter {

    private NewFaultCaseContract.NewFaultCaseIView faultCaseIView;
    private DooModel dooModel;
    public NewFaultCasePresenter(NewFaultCaseContract.NewFaultCaseIView faultCaseIView){
        this.faultCaseIView = faultCaseIView;
        dooModel = new DooModel();
    }

    @Override
    public void NewFaultCaseUrl(String url, Map<Object, Object> map) {
        dooModel.post(url, map, new NetWorkCallBak() {
            @Override
            public void error(String error) {
                // The error detail is dropped here; the view only sees the marker text.
                faultCaseIView.NewFaultCaseData("错误");
            }

            @Override
            public void success(String message) {
                Log.e("增加故障事例",message);
                faultCaseIView.NewFaultCaseData(message);
            }
        });
    }
}
