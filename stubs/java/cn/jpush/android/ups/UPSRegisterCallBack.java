// Stand-in for the JPush SDK (cn.jpush.android), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package cn.jpush.android.ups;

/** Receives the result of registerToken, on the main thread. */
public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
