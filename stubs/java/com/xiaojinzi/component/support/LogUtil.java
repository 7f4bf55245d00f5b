// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

import android.util.Log;

/**
 * Error-level logging under the tag "Component".
 */
public final class LogUtil {

    private static final String TAG = "Component";

    private LogUtil() {
    }

    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void loge(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
