// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk;

/**
 * The legacy IM manager. Here it only answers whether the SDK was initialised, which
 * {@link com.tencent.imsdk.v2.V2TIMManager#initSDK} turns on.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private volatile boolean inited;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** True once V2TIMManager.initSDK has succeeded (until V2TIMManager.reset()). */
    public boolean isInited() {
        return inited;
    }

    /** Set by this stand-in's V2TIMManager; the app does not call it. */
    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
