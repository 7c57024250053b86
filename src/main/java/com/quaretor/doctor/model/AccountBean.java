package com.quaretor.doctor.model;

import java.io.Serializable;

/**
 * The signed-in doctor's account, as the H5 page hands it over and as it is stored under
 * "account_info".
 */
public class AccountBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String accessToken;
    private String loginId;
    private String mobile;
    private String deviceId;
    private String language;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
