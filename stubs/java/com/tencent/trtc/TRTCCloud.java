// Stand-in for the Tencent TRTC SDK (com.tencent.trtc), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * The audio room. Nothing is recorded or played: it keeps the room entered and the local audio
 * settings, and reports room events to the listener on the main thread (posted, so under
 * Robolectric the main looper has to be idled). Volume evaluation is only recorded; volumes are
 * reported when a test calls {@link #simulateUserVoiceVolume}.
 *
 * <p>Test hooks: {@link #getEnteredRoom()}, {@link #getEnteredScene()}, {@link #isLocalAudioStarted()},
 * {@link #isLocalAudioMuted()}, {@link #getAudioRoute()}, {@link #simulateRemoteUserEnterRoom},
 * {@link #simulateRemoteUserLeaveRoom}, {@link #simulateUserVoiceVolume}; and
 * {@link #destroySharedInstance()} to start afresh.
 */
public class TRTCCloud {
    /** onEnterRoom's result when the parameters are incomplete. */
    public static final int ERR_ENTER_ROOM_PARAM = -1;

    private static TRTCCloud sharedInstance;

    private volatile TRTCCloudListener listener;
    private volatile TRTCCloudDef.TRTCParams enteredRoom;
    private volatile int enteredScene = -1;
    private volatile boolean localAudioStarted;
    private volatile boolean localAudioMuted;
    private volatile int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private volatile int audioVolumeEvaluationInterval;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    /** Drops the shared instance with its state; the next sharedInstance() makes a new one. */
    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Enters params.roomId. With sdkAppId, userId, userSig or roomId missing it reports
     * onEnterRoom(ERR_ENTER_ROOM_PARAM) and enters nothing; otherwise it records the room and
     * reports onEnterRoom with the elapsed milliseconds (at least 1).
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final TRTCCloudListener l = listener;
        if (params == null || params.sdkAppId == 0 || isEmpty(params.userId) || isEmpty(params.userSig)
                || params.roomId == 0) {
            post(() -> {
                if (l != null) l.onEnterRoom(ERR_ENTER_ROOM_PARAM);
            });
            return;
        }
        enteredRoom = params;
        enteredScene = scene;
        post(() -> {
            if (l != null) l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    /** Leaves the room and reports onExitRoom(0); does nothing when not in a room. */
    public void exitRoom() {
        if (enteredRoom == null) {
            return;
        }
        enteredRoom = null;
        enteredScene = -1;
        final TRTCCloudListener l = listener;
        post(() -> {
            if (l != null) l.onExitRoom(0);
        });
    }

    public void startLocalAudio() {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        audioVolumeEvaluationInterval = intervalMs;
    }

    // ---- test hooks ----

    /** The parameters of the room entered, or null when not in a room. */
    public TRTCCloudDef.TRTCParams getEnteredRoom() {
        return enteredRoom;
    }

    /** The scene passed to enterRoom, or -1 when not in a room. */
    public int getEnteredScene() {
        return enteredScene;
    }

    public boolean isLocalAudioStarted() {
        return localAudioStarted;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    /** A remote user joins the room: onRemoteUserEnterRoom(userId). Needs to be in a room. */
    public void simulateRemoteUserEnterRoom(final String userId) {
        requireRoom();
        final TRTCCloudListener l = listener;
        post(() -> {
            if (l != null) l.onRemoteUserEnterRoom(userId);
        });
    }

    /** A remote user leaves the room: onRemoteUserLeaveRoom(userId, reason). Needs to be in a room. */
    public void simulateRemoteUserLeaveRoom(final String userId, final int reason) {
        requireRoom();
        final TRTCCloudListener l = listener;
        post(() -> {
            if (l != null) l.onRemoteUserLeaveRoom(userId, reason);
        });
    }

    /** A volume report: onUserVoiceVolume(a copy of userVolumes, totalVolume). Needs to be in a room. */
    public void simulateUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, final int totalVolume) {
        requireRoom();
        final ArrayList<TRTCCloudDef.TRTCVolumeInfo> copy = new ArrayList<>(userVolumes);
        final TRTCCloudListener l = listener;
        post(() -> {
            if (l != null) l.onUserVoiceVolume(copy, totalVolume);
        });
    }

    private void requireRoom() {
        if (enteredRoom == null) {
            throw new IllegalStateException("not in a room");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
