// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

import android.os.Bundle;

/**
 * Reads one value from a Bundle, or gives back the default when the Bundle is null or has no such
 * key.
 */
public final class ParameterSupport {

    private ParameterSupport() {
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue);
    }

    /** For nullable Integer fields (Kotlin Int?): a null default stays null instead of unboxing. */
    public static Integer getInt(Bundle bundle, String key, Integer defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue == null ? 0 : defaultValue);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        return bundle.getString(key, defaultValue);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }
}
