// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

import java.util.List;

/**
 * An in-process IM service: one account logged in at a time, custom one-to-one messages sent into
 * a list and received from a test. Every callback and listener call runs on the main thread
 * (posted, so under Robolectric the main looper has to be idled).
 *
 * <p>Test hooks (static): {@link #sentMessages()}, {@link #deliver(String, byte[])},
 * {@link #deliver(String, byte[], long)}, {@link #simulateKickedOffline()},
 * {@link #simulateUserSigExpired()}, {@link #reset()}.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /** Error codes of this stand-in. */
    public static final int ERR_SDK_NOT_INITIALIZED = 1001;
    public static final int ERR_INVALID_PARAMETERS = 1002;
    public static final int ERR_INVALID_USER_SIG = 1003;
    public static final int ERR_NOT_LOGGED_IN = 1004;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private volatile V2TIMSDKListener sdkListener;
    private volatile String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    /**
     * Keeps the listener and reports onConnecting then onConnectSuccess to it. False (and no
     * report) for an sdkAppID that is not positive.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        // Here onConnectSuccess always follows at once and onConnectFailed never comes; the SDK
        // reports success only after reaching its server.
        if (sdkAppID <= 0) {
            return false;
        }
        this.sdkListener = listener;
        TIMManager.getInstance().setInited(true);
        if (listener != null) {
            V2TIMMessageManager.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /**
     * Logs userID in. Fails with ERR_SDK_NOT_INITIALIZED before initSDK, ERR_INVALID_PARAMETERS
     * for an empty userID, ERR_INVALID_USER_SIG for an empty userSig. On success getLoginUser()
     * and getLoginStatus() change at once and the callback follows on the main thread.
     */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        // Any non-empty userSig is accepted here, while the SDK has its server check the userSig.
        if (!TIMManager.getInstance().isInited()) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "initSDK has not been called");
        } else if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
        } else if (userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_USER_SIG, "userSig is empty");
        } else {
            loginUser = userID;
            if (callback != null) {
                V2TIMMessageManager.post(callback::onSuccess);
            }
        }
    }

    /** Logs out; succeeds also when nobody was logged in. */
    public void logout(final V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            V2TIMMessageManager.post(callback::onSuccess);
        }
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    private static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            V2TIMMessageManager.post(() -> callback.onError(code, desc));
        }
    }

    private void kickOut(boolean sigExpired) {
        loginUser = null;
        final V2TIMSDKListener listener = sdkListener;
        if (listener != null) {
            V2TIMMessageManager.post(sigExpired ? listener::onUserSigExpired : listener::onKickedOffline);
        }
    }

    // ---- test hooks ----

    /** Every message sent successfully since the last reset(), oldest first (a copy). */
    public static List<V2TIMMessage> sentMessages() {
        return INSTANCE.messageManager.sentMessages();
    }

    /**
     * Plays a peer sending a custom message (or, with null data, a plain one) to the logged-in user
     * now: builds the message and posts it to every advanced message listener's onRecvNewMessage
     * on the main thread.
     *
     * @return the message, or null (nothing delivered) when nobody is logged in
     */
    public static V2TIMMessage deliver(String fromUserId, byte[] customData) {
        return deliver(fromUserId, customData, System.currentTimeMillis() / 1000);
    }

    /** Same as {@link #deliver(String, byte[])} with the message's timestamp given, in seconds. */
    public static V2TIMMessage deliver(String fromUserId, byte[] customData, long timestampSeconds) {
        return INSTANCE.messageManager.deliver(fromUserId, customData, timestampSeconds);
    }

    /** The service logs the user out because the account logged in elsewhere: onKickedOffline. */
    public static void simulateKickedOffline() {
        INSTANCE.kickOut(false);
    }

    /** The service logs the user out because the userSig expired: onUserSigExpired. */
    public static void simulateUserSigExpired() {
        INSTANCE.kickOut(true);
    }

    /** Back to the state before initSDK: no listener, nobody logged in, no sent message. */
    public static void reset() {
        INSTANCE.sdkListener = null;
        INSTANCE.loginUser = null;
        TIMManager.getInstance().setInited(false);
        INSTANCE.messageManager.reset();
    }
}
