/*
 * Holds one QR code URL string, which is null until the setter runs.
 */
package com.quaretor.doctor.model;

public class DeviceInfoBean {

    String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
