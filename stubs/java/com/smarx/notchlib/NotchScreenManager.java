// Stand-in for NotchScreenTool (com.smarx.notchlib), written for this app's JVM/Robolectric build; not the library.
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Lets an activity's window draw into the display cutout (notch) area. */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** On Android 9+ sets the window's cutout mode to SHORT_EDGES; older versions have no cutout API. */
    public void setDisplayInNotch(Activity activity) {
        // Below Android 9 the library tries phone makers' notch APIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
