/*
 * Implements IDooModel by forwarding each request, with its URL, parameter map, file list and
 * callback unchanged, to the OkHttpUtils helper. It adds no processing, so results and errors
 * arrive exactly as OkHttpUtils reports them.
 */
package com.fenlemex.agenttraining.mvp.model;

import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DooModel implements IDooModel {
    private OkHttpUtils okHttpUtils;

    public DooModel() {
        // Obtained through getInstance instead of being constructed, so the presenters' separate
        // DooModel objects may share one client.
        okHttpUtils = OkHttpUtils.getInstance();
    }

    @Override
    public void get(String url, Map<Object, Object> parames, NetWorkCallBak stringCallback) {
        okHttpUtils.get(url, parames, stringCallback);
    }

    @Override
    public void get(String url, NetWorkCallBak stringCallbak) {
        okHttpUtils.get(url, stringCallbak);
    }

    @Override
    public void post(String url, Map<Object, Object> parames, NetWorkCallBak stringCallback) {
        okHttpUtils.post(url, parames, stringCallback);
    }

    @Override
    public void postFile(String url, Map<Object, Object> parames, List<File> files, NetWorkCallBak stringCallbak) {
        okHttpUtils.postFile(url, parames, files, stringCallbak);
    }
}
