package com.fenlemex.agenttraining.utils.net;

/**
 * Callbacks of one NetRequest call. NetRequest calls them on the thread that started the request
 * (the UI thread for the screens): onStart, then onSuccess with the raw body or onFailure, then
 * onFinish. Checking "message" in the body is left to the handler.
 */
public abstract class RequestHandler {

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onSuccess(String response) throws Exception;

    /**
     * 请求失败，默认只打印日志
     */
    public void onFailure(String responseBody, Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }

    public void onCancel() {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    /**
     * Called with the raw body of a network reply before it is cached.
     */
    public void customCacheData(String response) {
    }

    /**
     * NetRequest's entry for a body, from the network or the cache.
     */
    public void onSuccess_(String response) throws Exception {
        onSuccess(response);
    }
}
