package com.fenlemex.agenttraining.utils.service;

import android.content.Context;
import android.util.Log;

import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Blocking JSON requests on the shared OkHttp client. Call them off the UI thread.
 */
public class BaseJSONService {
    private static final String TAG = "BaseJSONService";

    protected OkHttpUtils mOkHttpClientManager;

    public BaseJSONService(Context con) {
        mOkHttpClientManager = OkHttpUtils.getInstance();
    }

    /**
     * Requests serverIP + path, as a form POST when isPost, else a GET with params in the query,
     * and returns the reply as JSON, or null when the request or the parsing fails.
     */
    protected JSONObject getJSONObj(String serverIP, String path, Map<String, String> params, boolean isPost) {
        String url = serverIP + path;
        Request request;
        if (isPost) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            request = new Request.Builder().url(url).post(formBuilder.build()).build();
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request = new Request.Builder().url(urlBuilder.build()).build();
        }
        Response response = null;
        try {
            response = mOkHttpClientManager.getOkHttpClient().newCall(request).execute();
            String body = response.body().string();
            Log.d(TAG, "url is " + url + ",response is " + body);
            return new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
