/*
 * Stand-in for the face SDK's detection status (com.baidu.idl.face.platform, a licensed engine that
 * is not served).
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LicenseNotInit
}
