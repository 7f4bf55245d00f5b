// Stand-in for the Umeng common SDK (com.umeng.commonsdk), written for this app's JVM/Robolectric build; not the library.
package com.umeng.commonsdk;

import android.content.Context;

/** Analytics setup: sends nothing, only keeps what it was given. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile String appKey;
    public static volatile String channel;
    public static volatile int deviceType;
    public static volatile boolean logEnabled;

    private UMConfigure() {
    }

    /**
     * pushSecret is ignored here; Umeng's SDK uses it for push.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
