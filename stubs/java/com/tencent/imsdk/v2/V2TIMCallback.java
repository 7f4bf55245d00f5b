// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** Result of an operation without a value (login, logout). Called on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
