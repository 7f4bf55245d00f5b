// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** Receives new messages. Called on the main thread; the default does nothing. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
