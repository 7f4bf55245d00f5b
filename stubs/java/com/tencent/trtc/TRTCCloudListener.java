// Stand-in for the Tencent TRTC SDK (com.tencent.trtc), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/** Audio room events, called on the main thread. Every method is a no-op by default. */
public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** result > 0: entered, after that many milliseconds; result < 0: failed, an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }
}
