/*
 * Stand-in for the face SDK's detection settings (com.baidu.idl.face.platform, not served): it
 * takes what the app sets; with the licence always refused, no detection reads it.
 */
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    public void setMinFaceSize(int minFaceSize) {
    }

    public void setNotFaceValue(float notFaceValue) {
    }

    public void setBlurnessValue(float blurnessValue) {
    }

    public void setBrightnessValue(float brightnessValue) {
    }

    public void setOcclusionValue(float occlusionValue) {
    }

    public void setHeadPitchValue(int headPitchValue) {
    }

    public void setHeadYawValue(int headYawValue) {
    }

    public void setHeadRollValue(int headRollValue) {
    }

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
    }

    public void setLivenessRandom(boolean livenessRandom) {
    }

    public void setCheckFaceQuality(boolean checkFaceQuality) {
    }

    public void setCropFaceValue(int cropFaceValue) {
    }

    public void setSound(boolean sound) {
    }
}
