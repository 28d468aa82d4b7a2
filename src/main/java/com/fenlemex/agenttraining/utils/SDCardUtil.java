/*
 * Builds paths under the external storage root and creates any missing directories along the way.
 */
package com.fenlemex.agenttraining.utils;

import android.os.Environment;

import java.io.File;

/**
 * Paths on the external storage.
 */
public class SDCardUtil {

    /**
     * 外部存储目录 + subPath；目录不存在时创建
     */
    public static String getStoragePath(String subPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), subPath);
        // The mkdirs result is ignored, and the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
