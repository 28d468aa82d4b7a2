package com.fenlemex.agenttraining.utils;

import android.util.Log;

/**
 * Log wrapper; each call logs only when its show flag is true.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(boolean show, String msg) {
        if (show) {
            Log.e(TAG, msg);
        }
    }
}
