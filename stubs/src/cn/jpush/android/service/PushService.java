// Stand-in for the JPush client SDK's push service (cn.jpush.android.service.PushService). The real one keeps the
// connection to the push servers; this one only runs, so that push/MyReceiver's startService succeeds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
