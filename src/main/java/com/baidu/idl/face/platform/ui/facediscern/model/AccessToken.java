/*
 * Holds the cloud access token that APIService stores after a token request.
 */
package com.baidu.idl.face.platform.ui.facediscern.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
