// Stand-in for the JPush SDK (cn.jpush.android), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push service. It does nothing and cannot be bound. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
