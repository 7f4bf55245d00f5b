// Stand-in for the MMKV library (com.tencent.mmkv), written for this app's JVM/Robolectric build; not the library.
package com.tencent.mmkv;

/**
 * Told when another process changed a store. This stand-in is single-process, so it never
 * calls it; it only keeps the registered listener.
 */
public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
