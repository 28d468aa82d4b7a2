package com.fenlemex.agenttraining.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fenlemex.agenttraining.utils.SPUtil;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;

/**
 * Application class. onCreate sets up everything the screens expect before the first activity:
 * toasts, NetRequest, SPUtil, the image loader and push.
 */
public class YxfzApplication extends Application {

    /**
     * The application context, set first in onCreate.
     */
    public static YxfzApplication mContext;

    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mHandler = new Handler(Looper.getMainLooper());
        ToastAlone.init(this);
        NetRequest.init(this);
        SPUtil.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * Posts r to the main thread.
     */
    public void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    /**
     * 推送ID
     */
    public String getId() {
        return JPushInterface.getRegistrationID(this);
    }
}
