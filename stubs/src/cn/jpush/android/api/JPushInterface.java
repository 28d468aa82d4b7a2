// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface). The real one registers with the push
// servers; this one keeps what the app sets (tags, alias) in static state that tests read through getTags() and
// getAlias(), and gives a locally made registration id after init(). The action and extra names are those the
// push broadcasts carry (the same strings push/MyReceiver tests for).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String registrationId = "";
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + registrationId);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Replaces the device's tags. */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        if (debugMode) {
            Log.d(TAG, "setTags #" + sequence + " " + tags);
        }
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
        if (debugMode) {
            Log.d(TAG, "deleteTags #" + sequence + " " + oldTags);
        }
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debugMode) {
            Log.d(TAG, "setAlias #" + sequence + " " + newAlias);
        }
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debugMode) {
            Log.d(TAG, "deleteAlias #" + sequence);
        }
    }

    /** Test hook: the alias now set, or null. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** Test hook: a copy of the tags now set. */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
