/*
 * Handles push broadcasts from the JPush SDK. For each broadcast it starts the SDK's PushService,
 * logs every extra, then branches on the intent action. Most branches only log. The
 * notification-opened branch parses the EXTRA JSON with Gson into PushData and opens
 * MessageActivity with the push type.
 */
package com.fenlemex.agenttraining.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.service.PushService;

import com.fenlemex.agenttraining.bean.PushData;
import com.fenlemex.agenttraining.mvp.view.activity.MessageActivity;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception inside this block is caught below and logged, so a failing step
		// ends handling of this broadcast.
		try {
			//启动极光推送的service
			Intent pushintent = new Intent(context,
					PushService.class);
			// Runs for every incoming action, before the extras are read or the action is checked.
			context.startService(pushintent);

			Bundle bundle = intent.getExtras();
			// printBundle builds a single line from every extra, expanding the EXTRA JSON key by
			// key.
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				String string = bundle.getString("cn.jpush.android.MESSAGE");
				Log.i("推送下来的消息",string);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
				String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
				Logger.d(TAG, " title : " + title);
				String message = bundle.getString("cn.jpush.android.ALERT");
				Logger.d(TAG, "message : " +  message);
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				Logger.d(TAG, "extras : " + extras);
				Gson gson = new Gson();
				// The EXTRA string is expected to be a JSON object that maps onto PushData; a
				// parse failure or missing extras is handled by the catch below.
				PushData pushData = gson.fromJson(extras, PushData.class);
				Intent intent1 = new Intent(context, MessageActivity.class);
				// Only the push type is handed to MessageActivity; title, alert and the rest of
				// the extras are just logged.
				intent1.putExtra("type",pushData.getType());
				// NEW_TASK is required to start an activity from a receiver's non-activity
				// context; SINGLE_TOP reuses MessageActivity when it is already on top.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(intent1);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Falls back to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			Log.e(TAG, "[MyReceiver] failed to handle " + intent.getAction(), e);

		}



	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each entry is appended with no separator, so the log line is one continuous string.
		for (String key : bundle.keySet()) {
			// The notification ID and connection flag are read with their own typed getters; every
			// other key, except EXTRA, is read with getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("key:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("key:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or missing EXTRA adds nothing to the output and logs a notice instead.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						// One entry per JSON key, e.g. EXTRA {"type":"2"} gives
						// "key:cn.jpush.android.EXTRA, value: [type - 2]".
						sb.append("key:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// On malformed JSON the EXTRA entry is left out and the loop moves on to the
					// next key.
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("key:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}


}
