// Stand-in for the JPush SDK (cn.jpush.android), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push registration, kept in memory: one alias and one registration id for the process. Nothing
 * is pushed and no broadcast is sent; the action and extra names are what a push receiver's
 * intents carry.
 *
 * <p>Test hooks: {@link #currentAlias()}, {@link #reset()}.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static volatile String alias;
    private static volatile String registrationID = "";
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    /** Binds this device to alias; a null or empty alias leaves none. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias == null || alias.isEmpty() ? null : alias;
    }

    /** The alias bound now, or null. */
    public static String getAlias(Context context, int sequence) {
        return alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The id given by the last successful JPushUPSManager.registerToken, or "" before one. */
    public static String getRegistrationID(Context context) {
        return registrationID;
    }

    /** Set by this stand-in's JPushUPSManager; the app does not call it. */
    public static void setRegistrationID(String id) {
        registrationID = id == null ? "" : id;
    }

    // ---- test hooks ----

    /** The alias bound now, or null. */
    public static String currentAlias() {
        return alias;
    }

    /** No alias, no registration id. */
    public static void reset() {
        alias = null;
        registrationID = "";
        debugMode = false;
    }
}
