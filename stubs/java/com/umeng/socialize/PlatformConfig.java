// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app's JVM/Robolectric build; not the library.
package com.umeng.socialize;

/** Share platform keys: only kept, nothing is contacted. */
public final class PlatformConfig {
    public static volatile String qqZoneId;
    public static volatile String qqZoneKey;
    public static volatile String weixinId;
    public static volatile String weixinSecret;

    private PlatformConfig() {
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
