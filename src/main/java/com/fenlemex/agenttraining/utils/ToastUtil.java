/*
 * Shows short or long toasts through one reused Toast placed near the bottom of the screen, moving
 * the call to the UI thread when needed; showToastXY instead shows a one-off custom toast near a
 * given view.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.app.YxfzApplication;

public class ToastUtil {
	private static Toast toast = null;

	/**
	 * 屏幕底部
	 */
	public static void showToast(final Context context, final int textID, final String text, final boolean isLongTime) {
		// The offset is computed on the caller's thread before any posting. Example: a height of
		// 1920 from ScreenUtil gives y = 240 pixels above the bottom.
		final int y = ScreenUtil.getHeight(context) / 8;
		// When called off the main thread, the work is posted through YxfzApplication.mContext to
		// the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			YxfzApplication.mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					show(context, textID, text, isLongTime, y);
				}
			});
		} else {
			show(context, textID, text, isLongTime, y);
		}
	}

	private static void show(Context context, int textID, String text, boolean isLongTime, int y) {

		// Non-empty text wins over textID. The shared toast is created with the application
		// context.
		if (StringUtil.checkStr(text)) {
			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), text, isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
				toast.setDuration(isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}
		} else {
			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), textID, isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			} else {
				toast.setText(textID);
				toast.setDuration(isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}
		}
		// Gravity and offset are reapplied on every call, since the toast is reused.
		toast.setGravity(Gravity.BOTTOM, 0, y);
		toast.show();
	}

	/**
	 * 指定位置显示
	 * 
	 * @param context
	 * @param v
	 * @param content
	 */


	public static void showToastXY(Context context, View v, String content) {
		if (StringUtil.checkStr(content)) {
			// The starting values are overwritten by getLocationOnScreen.
			int location[] = { 1, -1 };
			// 得到textView在屏幕中的位置
			v.getLocationOnScreen(location);
			// 得到textView位置的像素坐标
			int x = location[0];
			int y = location[1];
			View view = LayoutInflater.from(context).inflate(R.layout.toast_x_y, null);
			TextView text = (TextView) view.findViewById(R.id.text);
			text.setText(content);
			// A new Toast is made on each call, separate from the shared one used by showToast.
			Toast toast = new Toast(context);
			toast.setView(view);
			// Offsets from top-center by the view's screen position minus 250 and 150. Example: a
			// view at (600, 900) gives offsets (350, 750).
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x - 250, y - 150);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	
	
}
