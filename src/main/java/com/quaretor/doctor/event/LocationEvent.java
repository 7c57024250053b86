/*
 * Carries a device position as two text values; the constructor takes longitude first, then
 * latitude.
 */
package com.quaretor.doctor.event;

/**
 * A new position of the device.
 */
public class LocationEvent {
    private String longitude;
    private String latitude;

    public LocationEvent(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
