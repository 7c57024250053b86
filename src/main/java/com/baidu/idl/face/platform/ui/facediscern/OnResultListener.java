/*
 * A callback pair: onResult receives a value of type T, and onError receives a FaceException on
 * failure.
 */
package com.baidu.idl.face.platform.ui.facediscern;

import com.baidu.idl.face.platform.ui.facediscern.exception.FaceException;

/**
 * 结果回调接口
 *
 * @param <T> 结果类型
 */
public interface OnResultListener<T> {
    void onResult(T result);
    void onError(FaceException error);
}
