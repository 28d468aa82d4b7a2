/*
 * Loads the questionnaire list for an AskIView. askUrl issues a GET through the presenter's own
 * DooModel with the caller's URL and parameters, logs the raw reply and hands the unparsed string
 * to askData.
 */
package com.fenlemex.agenttraining.mvp.presenter.ask.ask_list;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_list.contract.AskContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class AskPresenter implements AskContract.AskIPresenter {
    private DooModel dooModel;
    private AskContract.AskIView askIView;

    public AskPresenter(AskContract.AskIView askIView) {
        this.askIView = askIView;
        dooModel = new DooModel();
    }

    @Override
    public void askUrl(String url, Map<Object, Object> map) {
        dooModel.get(url, map, new NetWorkCallBak() {
            @Override
            public void success(String string) {
                Log.e("调查问卷的列表数据", "" + string);
                // The view gets the raw response text and does any parsing itself; nothing here
                // checks the text.
                askIView.askData(string);
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
