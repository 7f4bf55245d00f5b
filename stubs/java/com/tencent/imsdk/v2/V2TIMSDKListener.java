// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** Connection and account events of the IM service. Every method is a no-op by default. */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    /** The account logged in on another device; this one is now logged out. */
    public void onKickedOffline() {
    }

    /** The userSig is no longer valid; this account is now logged out. */
    public void onUserSigExpired() {
    }
}
