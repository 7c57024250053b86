/*
 * Stand-in for the face SDK's liveness actions (com.baidu.idl.face.platform, not served).
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight
}
