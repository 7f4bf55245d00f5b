// Stand-in for the Umeng analytics SDK (com.umeng.analytics), written for this app's JVM/Robolectric build; not the library.
package com.umeng.analytics;

/** Analytics: sends nothing, only keeps the page collection mode it was given. */
public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static volatile PageMode pageCollectionMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }
}
