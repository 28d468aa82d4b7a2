package com.fenlemex.agenttraining.utils.net;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * A request's url and its parameters for NetRequest.
 */
public class UrlParamsBean {
    public String url;
    /**
     * null when the url already carries its query.
     */
    public RequestParams params;

    public UrlParamsBean(String url) {
        this.url = url;
    }

    public UrlParamsBean(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = new RequestParams(params);
    }

    /**
     * Adds file as a multipart part named key. A missing file is only logged.
     */
    public void setFileParam(String key, File file) {
        try {
            params.put(key, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
