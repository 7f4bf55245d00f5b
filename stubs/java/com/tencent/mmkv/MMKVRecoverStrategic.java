// Stand-in for the MMKV library (com.tencent.mmkv), written for this app's JVM/Robolectric build; not the library.
package com.tencent.mmkv;

/** What to do with a store whose file fails its check: drop its data or keep what can be read. */
public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
