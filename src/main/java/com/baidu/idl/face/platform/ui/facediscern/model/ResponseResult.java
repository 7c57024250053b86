package com.baidu.idl.face.platform.ui.facediscern.model;

/**
 * A face cloud answer as its JSON text.
 */
public class ResponseResult {
    private final String jsonRes;

    public ResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
