/*
 * Stand-in for the face SDK's manager (com.baidu.idl.face.platform, a licensed device engine that
 * is not served). Its licence check always refuses, so detection never starts: startDetect reports
 * Error_LicenseNotInit to the callback at once.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig mFaceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        mFaceConfig = faceConfig;
    }

    public void startDetect(IDetectStrategyCallback callback) {
        callback.onDetectCompletion(FaceStatusEnum.Error_LicenseNotInit, "The face SDK licence is not valid", null);
    }
}
