/*
 * Reads the display height in pixels from the context's resource metrics.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtil {

    /**
     * 屏幕高度(px)
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
