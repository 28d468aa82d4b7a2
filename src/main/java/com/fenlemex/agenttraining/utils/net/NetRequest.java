/*
 * Funnels every HTTP call through one shared AsyncHttpClient, passing its asynchronous callbacks
 * on to a RequestHandler and logging URL, params, response and elapsed time along the way. The
 * public get overloads all reach the private get, which can answer from ACache instead of the
 * network; the post overloads reach post(ctx, url, params, handler), which never touches the
 * cache. After any successful response, the client's cookies are stored in SPUtil as JSON. init
 * must run first, because mContext is the fallback context for requests and is the context ACache
 * is opened with.
 */
package com.fenlemex.agenttraining.utils.net;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlemex.agenttraining.utils.ACache;
import com.fenlemex.agenttraining.utils.LogUtil;
import com.fenlemex.agenttraining.utils.MD5Util;
import com.fenlemex.agenttraining.utils.SPUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

public class NetRequest {
    /**
     * 默认缓存的时效是 10分钟
     */
    private static final int DEFAULT_CACHE_TIME = 10 * 60;

    /**
     * Passed to LogUtil.e by every print helper, so it switches all request logging at once.
     */
    private static final boolean isShowLog = true;
    private static NetRequest request;
    private AsyncHttpClient httpClient;

    /**
     * Holds the last list read from the client's cookie store; if the store is absent on a later
     * success, this older list is saved again.
     */
    private List<Cookie> cookies;

    /**
     * Set by init and shared by all instances, so it should outlive any single screen.
     */
    private static Context mContext;

    private static final String TAG = "NetRequest";

    private NetRequest() {
        // One client per instance, and getInstance keeps a single instance, so all requests share
        // this client and its cookie store.
        httpClient = new AsyncHttpClient();
    }

    public static void init(Application _app) {
        mContext = _app;
    }

    /**
     * 返回实例
     *
     * @return NetRequest
     */
    public static NetRequest getInstance() {
        // Built on the first call; later calls return the same object.
        if (request == null) {
            request = new NetRequest();
        }
        return request;
    }

    /**
     * 公共参数，以后需要可以添加
     */
    private RequestParams appendDefaultParams() {

        return appendDefaultParams(null);
    }

    /**
     * Adds no defaults yet: a null argument becomes an empty RequestParams and a non-null one is
     * returned unchanged after logging.
     */
    private RequestParams appendDefaultParams(RequestParams requestParams) {
        if (requestParams == null) {
            requestParams = new RequestParams();
        }

        Log.d("Post提交参数最后一步确认", requestParams.toString());
        return requestParams;
    }

    /**
     * 提交get请求
     *
     * @param ctx          上下文
     * @param url          地址
     * @param requestParams 参数
     * @param handler      自定义的mHandler
     */
    private void get(Context ctx, final String url, final RequestParams requestParams, final RequestHandler handler, final boolean isUseCache, final int cacheTime) {
        // The cache is used only when isUseCache is true, so an unexpired entry for this url and
        // these params is served instead of a request. This key must equal the one written in
        // onSuccess, which is built from the params without defaults.
        String cacheKey = getCacheKey(url, appendDefaultParams(requestParams));
        // The cache is read on every get, even when isUseCache is false, and always through
        // mContext rather than ctx.
        String cacheJson = ACache.get(mContext).getAsString(cacheKey);
        // An empty cached string counts as a miss and falls through to the network.
        if (isUseCache && !TextUtils.isEmpty(cacheJson)) {
            printUseCache(url, requestParams, cacheJson);
            // The cached path calls onStart, onSuccess_ and onFinish synchronously on the caller's
            // thread, in the same order as a network reply, but never onProgress, onCancel or
            // customCacheData.
            handler.onStart();
            try {
                handler.onSuccess_(cacheJson);
            } catch (Exception e) {
                uploadExceptionLog(url, requestParams, cacheJson, e);
                e.printStackTrace();
            }
            handler.onFinish();
            return;
        }
        // A null ctx falls back to mContext; the context also tags the request so cancelRequests
        // can find it later.
        httpClient.get(ctx == null ? mContext : ctx, url, appendDefaultParams(requestParams), new AsyncHttpResponseHandler() {
            // Per-request field of this handler: set in onStart and read in onFinish to log the
            // duration.
            long startTime = 0L;

            @Override
            public void onFinish() {
                printUrlAndTime(url, startTime);
                handler.onFinish();
            }

            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                printUrlAndParams("get", url, requestParams);
                handler.onStart();
            }

            @Override
            public void onCancel() {
                handler.onCancel();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                printUrlAndProgress(url, bytesWritten, totalSize);
                handler.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                saveCookies();
                // Decoded with the platform default charset.
                String responseString = new String(responseBody);
                printUrlAndResponse(url, responseString);
                // Runs only for network responses, before the cache write and before onSuccess_.
                handler.customCacheData(responseString);
                if (isUseCache) {
                    // The entry is written only when caching was asked for, and lives for
                    // cacheTime.
                    ACache.get(mContext).put(getCacheKey(url, requestParams), responseString, cacheTime);
                }
                // An exception from onSuccess_ is caught here so it does not escape into the
                // client's callback; uploadExceptionLog does nothing, so only the stack trace is
                // printed.
                try {
                    handler.onSuccess_(responseString);
                } catch (Exception e) {
                    uploadExceptionLog(url, requestParams, responseString, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                String errorInfo;
                // With no body, a fixed placeholder message is passed; otherwise the body text
                // goes to onFailure along with the Throwable.
                if (responseBody == null) {
                    errorInfo = "无明确错误信息";
                } else {
                    errorInfo = new String(responseBody);
                }
                printUrlAndErrorInfo(url, statusCode, errorInfo);
                handler.onFailure(errorInfo, error);
            }
        });

    }

    /**
     * 返回数据解析异常的上报，目前不做处理
     */
    private void uploadExceptionLog(String url, RequestParams requestParams, String responseString, Exception e) {
    }

    /**
     * 提交get请求
     *
     * @param ctx          上下文
     * @param urlParamsBean 包含链接和参数
     * @param handler      mHandler
     * @param isUseCache   是否定义缓存
     * @param cacheTime    缓存时间
     */
    public void get(Context ctx, UrlParamsBean urlParamsBean, RequestHandler handler, boolean isUseCache, int cacheTime) {
        get(ctx, urlParamsBean.url, urlParamsBean.params, handler, isUseCache, cacheTime);
    }

    /**
     * get,不使用缓存
     *
     * @param ctx
     * @param urlParamsBean
     * @param handler
     */
    public void get(Context ctx, UrlParamsBean urlParamsBean, RequestHandler handler) {
        get(ctx, urlParamsBean, handler, false, 0);
    }

    /**
     * get, 缓存时间大于0时使用缓存
     *
     * @param ctx
     * @param urlParamsBean
     * @param handler
     * @param cacheTime     缓存时间
     */
    public void get(Context ctx, UrlParamsBean urlParamsBean, RequestHandler handler, int cacheTime) {
        get(ctx, urlParamsBean, handler, cacheTime > 0, cacheTime);
    }

    /**
     * get, 是否使用缓存，缓存时间默认十分钟
     *
     * @param ctx
     * @param urlParamsBean
     * @param handler
     * @param isUseCache    是否使用缓存
     */
    public void get(Context ctx, UrlParamsBean urlParamsBean, RequestHandler handler, boolean isUseCache) {
        get(ctx, urlParamsBean, handler, isUseCache, DEFAULT_CACHE_TIME);
    }

    /**
     * 提交post请求
     *
     * @param urlParamsBean 包含链接和参数
     * @param handler       mHandler
     */
    public void post(UrlParamsBean urlParamsBean, RequestHandler handler) {
        // A null ctx is replaced with mContext when the request is sent.
        post(null, urlParamsBean, handler);
    }

    /**
     * 提交post请求
     *
     * @param ctx           调用的上下文对象
     * @param urlParamsBean 包含链接和参数
     * @param handler       mHandler
     */
    public void post(Context ctx, UrlParamsBean urlParamsBean, RequestHandler handler) {
        // Unpacks the bean so GET and POST share the same url and params fields.
        post(ctx, urlParamsBean.url, urlParamsBean.params, handler);
    }

    /**
     * 提交post请求
     *
     * @param ctx           调用的上下文对象
     * @param url           链接
     * @param requestParams   参数
     * @param handler       mHandler
     */
    public void post(Context ctx, final String url, final RequestParams requestParams, final RequestHandler handler) {
        Log.d(TAG, "post==ctx is " + ctx + ",url is " + url + ",params is " + requestParams + ",handler is " + handler);
        Log.d("Post提交参数确认", String.valueOf(requestParams));

        // Same callback wiring as get, without the cache lookup, the cache write or
        // customCacheData.
        httpClient.post(ctx == null ? mContext : ctx, url, appendDefaultParams(requestParams), new AsyncHttpResponseHandler() {
            long startTime = 0L;

            @Override
            public void onFinish() {
                printUrlAndTime(url, startTime);
                handler.onFinish();
            }

            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                printUrlAndParams("post", url, requestParams);
                handler.onStart();
            }

            @Override
            public void onCancel() {
                handler.onCancel();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                printUrlAndProgress(url, bytesWritten, totalSize);
                handler.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Cookies are saved before the handler runs, so a failing onSuccess_ does not skip
                // the save.
                saveCookies();
                String responseString = new String(responseBody);
                printUrlAndResponse(url, responseString);
                try {
                    handler.onSuccess_(responseString);
                } catch (Exception e) {
                    uploadExceptionLog(url, requestParams, responseString, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                String errorInfo;
                // Same fallback as in get: a null body gives the placeholder, otherwise the body
                // text is used.
                if (responseBody == null) {
                    errorInfo = "无明确错误信息";
                } else {
                    errorInfo = new String(responseBody);
                }
                printUrlAndErrorInfo(url, statusCode, errorInfo);
                handler.onFailure(errorInfo, error);
            }
        });
    }

    /**
     * 终止当前请求对象
     *
     * @param ctx 请求的上下文对象
     */
    public void cancelRequests(Context ctx) {
        // Cancels requests tagged with this context, interrupting any that are running; requests
        // sent with a null ctx are tagged with mContext and need that context here.
        httpClient.cancelRequests(ctx, true);
    }

    /**
     * 打印错误信息的日志
     *
     * @param url           链接
     * @param statusCode    errCode
     * @param responseBody  错误信息
     */
    private void printUrlAndErrorInfo(String url, int statusCode, String responseBody) {
        LogUtil.e(isShowLog, TAG + "\nurl:" + url + "\nstatusCode:" + statusCode + "\nerrorInfo:" + responseBody);
    }

    /**
     * 上传文件进度，目前不打印
     *
     * @param url           链接
     * @param bytesWritten        已经上传的字节
     * @param totalSize     总上传字节
     */
    private void printUrlAndProgress(String url, long bytesWritten, long totalSize) {
    }

    /**
     * 打印使用的缓存数据
     *
     * @param url              链接
     * @param requestParams      参数
     * @param cache            缓存数据
     */
    private void printUseCache(String url, RequestParams requestParams, String cache) {
        LogUtil.e(isShowLog, TAG + "\nurl:" + url + "\nparams:" + String.valueOf(requestParams) + "\ncache:" + cache);
    }

    /**
     * 打印请求时间，用以分析
     *
     * @param url           链接
     * @param startTime     开始请求的时间
     */
    private void printUrlAndTime(String url, long startTime) {
        long endTime = System.currentTimeMillis();
        // If onFinish arrives without a prior onStart, startTime is still 0 and the logged figure
        // is the raw clock value.
        LogUtil.e(isShowLog, TAG + "\nurl:" + url + " - time:" + (endTime - startTime) + "ms");
    }

    /**
     * 打印请求返回的正确数据
     *
     * @param url           链接
     * @param responseBody  数据
     */
    private void printUrlAndResponse(String url, String responseBody) {
        LogUtil.e(isShowLog, TAG + "\nurl:" + url + "\nresponse:" + responseBody);
    }

    /**
     * 打印请求的链接、方法和参数
     *
     * @param url           链接
     * @param params      参数
     */
    private void printUrlAndParams(String method, String url, RequestParams params) {
        StringBuilder sb = new StringBuilder();
        sb.append(TAG).append("\nurl:").append(url).append("\nmethod:").append(method).append("\nparams:");
        // A null params and a params whose text is empty both log the placeholder.
        if (params != null && !TextUtils.isEmpty(params.toString())) {
            sb.append(params.toString());
        } else {
            sb.append("无");
        }
        LogUtil.e(isShowLog, sb.toString());
    }

    /**
     * 生成自定义的缓存id
     *
     * @param url           链接
     * @param params      参数
     */
    private String getCacheKey(String url, RequestParams params) {
        // Null is treated as empty params, so a null argument and an empty RequestParams give the
        // same key, for example MD5(url + "") for both.
        if (params == null) params = new RequestParams();
        // Hashing keeps the key a fixed length whatever the size of url and params.
        return MD5Util.generate(url + params.toString());
    }

    private void saveCookies() {
        // Reads the cookie store from the client's HttpContext under the Apache HttpClient
        // attribute name; the cast expects a BasicCookieStore.
        BasicCookieStore cookieStore = (BasicCookieStore) httpClient.getHttpContext().getAttribute("http.cookie-store");
        if (cookieStore != null) {
            cookies = cookieStore.getCookies();
        }
        // Runs even when cookies was never set, in which case Gson writes the text "null".
        SPUtil.getInstance().putString("cookies", new Gson().toJson(cookies));
    }
}
