package com.fenlemex.agenttraining.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private preferences file, C.SP.SP_NAME. Other preference files are not touched.
 * Each write is committed at once, so the next screen reads the new value.
 */
public class SPUtil {
    private static Context mContext;
    private static SPUtil instance;
    private SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(C.SP.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from the Application's onCreate, before any getInstance.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        instance = null;
    }

    public static SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil(mContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    /**
     * 清空C.SP.SP_NAME里的全部数据
     */
    public void clearAllItem() {
        sp.edit().clear().commit();
    }
}
