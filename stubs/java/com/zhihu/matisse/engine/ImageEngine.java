// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse.engine;

/** How the picker would draw thumbnails; the stand-in picker draws none. */
public interface ImageEngine {
}
