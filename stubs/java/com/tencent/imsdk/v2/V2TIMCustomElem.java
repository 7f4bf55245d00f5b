// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/** The payload of a custom message: the bytes the sender passed to createCustomMessage. */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
