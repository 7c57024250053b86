/*
 * Stand-in for the video cloud's definitions (com.tencent.trtc, not served).
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /**
     * The SDK's TRTCParams also carries fields such as role and strRoomId, which this stub leaves
     * out.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /**
     * quality: 0 unknown, 1 excellent ... 4 bad, 5 very bad, 6 down.
     */
    public static class TRTCQuality {
        public String userId;
        public int quality;

        public TRTCQuality(String userId, int quality) {
            this.userId = userId;
            this.quality = quality;
        }
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
