/*
 * Stand-in for the face SDK's detection callback (com.baidu.idl.face.platform, not served).
 */
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface IDetectStrategyCallback {
    void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
