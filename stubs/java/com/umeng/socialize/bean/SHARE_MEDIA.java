// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app's JVM/Robolectric build; not the library.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng defines many more platforms; this stub has only these four.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
