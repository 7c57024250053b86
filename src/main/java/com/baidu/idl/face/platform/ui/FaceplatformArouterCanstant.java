/*
 * Route path strings for the face screens, both built on the shared "/faceplatform_ui/" prefix.
 */
package com.baidu.idl.face.platform.ui;

public class FaceplatformArouterCanstant {
    private static final String COMMON = "/faceplatform_ui/";
    public static final String FaceDetectExpActivity = COMMON+"FaceDetectExpActivity";
    public static final String OfflineFaceLivenessActivity = COMMON+"OfflineFaceLivenessActivity";
}
