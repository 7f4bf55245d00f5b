// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse.internal.entity;

/** Where a captured photo would go: public storage or not, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
