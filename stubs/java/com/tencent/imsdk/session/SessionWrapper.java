// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.session;

import android.content.Context;

/** Process helper. The app runs in a single process here, so every caller is the main process. */
public final class SessionWrapper {
    private SessionWrapper() {
    }

    public static boolean isMainProcess(Context context) {
        return true;
    }
}
