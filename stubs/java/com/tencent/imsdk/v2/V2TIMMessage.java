// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

/**
 * One message: a custom message, or, built without data, a plain message such as a text, which
 * has no custom element. For a message the app sent, getUserID() is the receiver; for one
 * delivered to the app, it is the sender.
 */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;

    private final V2TIMCustomElem customElem;
    String msgID;
    String sender;
    String userID;
    long timestamp;
    int priority = V2TIM_PRIORITY_DEFAULT;
    V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(byte[] customData) {
        this.customElem = customData == null ? null : new V2TIMCustomElem(customData);
    }

    /** Set once the message was sent or delivered; null before. */
    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The other side of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    /** Seconds since the epoch, set when the message was sent or delivered. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public int getPriority() {
        return priority;
    }

    /** What the sender passed to sendMessage, or null. */
    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
