/*
 * Turns an interface path and a params map into an OkHttp request. fullUrl resolves the address,
 * and enqueue runs the request on the shared client and reports the outcome through exactly one
 * NetWorkCallBak call. postFile is postVideoFile without a video, so all multipart uploads use one
 * builder. Keys and values are converted with String.valueOf, so a null value is sent as the text
 * "null".
 */
package com.fenlemex.agenttraining.utils.okhttp;

import com.fenlemex.agenttraining.mvp.model.DooDataApi;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttpApi on one shared OkHttpClient. A url without "http://" or "https://" is a path under
 * DooDataApi.BASE_URL (a leading "/" is dropped); absolute urls are used as given.
 * GET params go in the query string, POST params as a form, postFile/postVideoFile as multipart
 * (each image a part named "file", the video a part named "video").
 * The callback runs on OkHttp's background thread, exactly once per request: success with the
 * body for a 2xx reply, error otherwise.
 */
public class OkHttpUtils implements OkHttpApi {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static OkHttpUtils instance;
    /**
     * One client for all requests, so they share its connection pool and dispatcher.
     */
    private OkHttpClient okHttpClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public void get(String interFace, NetWorkCallBak netWorkCallBak) {
        get(interFace, null, netWorkCallBak);
    }

    @Override
    public void get(String interFace, Map<Object, Object> params, NetWorkCallBak netWorkCallBak) {
        // HttpUrl.get throws IllegalArgumentException for an unparsable url. That happens before
        // anything is enqueued, so the callback is never called.
        HttpUrl.Builder urlBuilder = HttpUrl.get(fullUrl(interFace)).newBuilder();
        if (params != null) {
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                // Values are percent-encoded. For example, "user/list" with {page=1} becomes
                // BASE_URL + "user/list?page=1".
                urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).build(), netWorkCallBak);
    }

    @Override
    public void post(String interFace, Map<Object, Object> params, NetWorkCallBak netWorkCallBak) {
        // When params is null, an empty form body is still posted.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                formBuilder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(fullUrl(interFace)).post(formBuilder.build()).build(), netWorkCallBak);
    }

    @Override
    public void postFile(String interFace, Map<Object, Object> params, List<File> files, NetWorkCallBak netWorkCallBak) {
        postVideoFile(interFace, params, null, files, netWorkCallBak);
    }

    @Override
    public void postVideoFile(String interFace, Map<Object, Object> params, File file, List<File> files, NetWorkCallBak netWorkCallBak) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                bodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        if (files != null) {
            for (File image : files) {
                // Each image is added as a separate part named "file", in list order.
                bodyBuilder.addFormDataPart("file", image.getName(), fileBody(image));
            }
        }
        if (file != null) {
            // The video part comes after all the image parts.
            bodyBuilder.addFormDataPart("video", file.getName(), fileBody(file));
        }
        enqueue(new Request.Builder().url(fullUrl(interFace)).post(bodyBuilder.build()).build(), netWorkCallBak);
    }

    private RequestBody fileBody(File file) {
        // The type is guessed from the file extension, so "a.jpg" becomes image/jpeg. An unknown
        // extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return RequestBody.create(type == null ? OCTET_STREAM : MediaType.parse(type), file);
    }

    private String fullUrl(String interFace) {
        if (interFace.startsWith("http://") || interFace.startsWith("https://")) {
            return interFace;
        }
        // Dropping the slash makes "/login" and "login" resolve to the same url.
        if (interFace.startsWith("/")) {
            interFace = interFace.substring(1);
        }
        return DooDataApi.BASE_URL + interFace;
    }

    private void enqueue(Request request, final NetWorkCallBak netWorkCallBak) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, and String.valueOf turns that into the text "null".
                netWorkCallBak.error(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    if (!response.isSuccessful()) {
                        // For a non-2xx reply such as 404, the body is never read and the callback
                        // receives "HTTP 404".
                        netWorkCallBak.error("HTTP " + response.code());
                        return;
                    }
                    // Reads the whole body into memory; the body can be read only once.
                    body = response.body().string();
                } catch (IOException e) {
                    netWorkCallBak.error(String.valueOf(e.getMessage()));
                    return;
                } finally {
                    // Closes the response on every path, including the early returns above.
                    response.close();
                }
                // Called outside the try block, so an exception thrown by success is not turned
                // into an error call.
                netWorkCallBak.success(body);
            }
        });
    }
}
