// Stand-in for the MMKV library (com.tencent.mmkv), written for this app's JVM/Robolectric build; not the library.
package com.tencent.mmkv;

/** Log levels handed to {@link MMKVHandler#mmkvLog}. */
public enum MMKVLogLevel {
    /**
     * MMKV also defines LevelDebug and LevelNone; this stub has only these three.
     */
    LevelInfo, LevelWarning, LevelError
}
