/*
 * Static null-tolerant string checks: emptiness, text left after trimming whitespace, and an http
 * or https prefix.
 */
package com.fenlemex.agenttraining.utils;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * 是否为空(null或"")
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 有可用的文字：不为null，去掉空白后不为空
     */
    public static boolean checkStr(String str) {
        // Whitespace-only input such as "  " trims to length 0 and returns false, unlike isEmpty.
        return str != null && str.trim().length() > 0;
    }

    /**
     * 是否为http或https链接
     */
    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
