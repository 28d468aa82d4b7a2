/*
 * Keeps one Toast for the app and reuses it for every message, so new text replaces the shown text
 * instead of queuing another toast. init must run before the first show.
 */
package com.fenlemex.agenttraining.utils;

import android.app.Application;
import android.widget.Toast;

/**
 * 只会弹出一个toast的Toast封装类 
 *
 */
public class ToastAlone {
  private static Application mApplication;
  private static Toast mToast = null;

  public static void init(Application application) {
    mApplication = application;
  }

  public static void show(String text) {
    if (mToast == null) {
      mToast = Toast.makeText(mApplication, text, Toast.LENGTH_SHORT);
    }
    mToast.setText(text);
    mToast.show();
  }

  public static void show(int textRid) {
    if (mToast == null) {
      mToast = Toast.makeText(mApplication, textRid, Toast.LENGTH_SHORT);
    }
    mToast.setText(textRid);
    mToast.show();
  }
}
