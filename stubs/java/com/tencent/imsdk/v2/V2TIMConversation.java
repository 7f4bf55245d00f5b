// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** A conversation. The app only names the type; the stand-in never creates one. */
public class V2TIMConversation {
}
