// Stand-in for the Tencent TRTC SDK (com.tencent.trtc), written for this app's JVM/Robolectric build from the app's calls; not the SDK.
package com.tencent.trtc;

/** Constants and parameter types of the audio room. */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTCRoleAnchor = 20;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    /** Who enters which room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;
        public int role;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId,
                          String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** One user's volume, 0 to 100. A null userId stands for the local user. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;

        public TRTCVolumeInfo() {
        }

        public TRTCVolumeInfo(String userId, int volume) {
            this.userId = userId;
            this.volume = volume;
        }
    }
}
