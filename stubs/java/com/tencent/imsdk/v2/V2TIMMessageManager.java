// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates, sends and receives messages. Sending keeps the message in a list (read it with
 * {@link V2TIMManager#sentMessages()}); receiving is played by a test through
 * {@link V2TIMManager#deliver(String, byte[])}. Callbacks and listeners run on the main thread.
 */
public class V2TIMMessageManager {
    private final V2TIMManager manager;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMMessage> sent = new ArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(data);
    }

    /**
     * Sends a one-to-one message to receiver (groups are not served). Fails with
     * V2TIMManager.ERR_NOT_LOGGED_IN when nobody is logged in, and ERR_INVALID_PARAMETERS when the
     * message or the receiver is missing. On success the message gets its id, sender, receiver,
     * timestamp, priority and offline push info, joins the sent list, and the callback's
     * onSuccess gets it.
     *
     * @return the message id, or null when sending failed
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        // groupID and onlineUserOnly are ignored and onProgress is never called; the SDK sends to
        // the group when groupID is set.
        final String loginUser = manager.getLoginUser();
        if (loginUser == null) {
            fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (message == null || receiver == null || receiver.isEmpty()) {
            fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message and receiver are required");
            return null;
        }
        message.msgID = UUID.randomUUID().toString();
        message.sender = loginUser;
        message.userID = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.priority = priority;
        message.offlinePushInfo = offlinePushInfo;
        synchronized (sent) {
            sent.add(message);
        }
        if (callback != null) {
            final V2TIMMessage done = message;
            post(() -> callback.onSuccess(done));
        }
        return message.msgID;
    }

    List<V2TIMMessage> sentMessages() {
        synchronized (sent) {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }

    V2TIMMessage deliver(String fromUserId, byte[] customData, long timestampSeconds) {
        if (manager.getLoginUser() == null) {
            return null;
        }
        final V2TIMMessage message = new V2TIMMessage(customData);
        message.msgID = UUID.randomUUID().toString();
        message.sender = fromUserId;
        message.userID = fromUserId;
        message.timestamp = timestampSeconds;
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
        return message;
    }

    void reset() {
        listeners.clear();
        synchronized (sent) {
            sent.clear();
        }
    }

    private static void fail(final V2TIMSendCallback<V2TIMMessage> callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
