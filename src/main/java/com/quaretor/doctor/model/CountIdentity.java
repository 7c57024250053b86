/*
 * Holds two integer counts, both 0 until set. The fields are package-private, so classes in this
 * package can change them without the setters.
 */
package com.quaretor.doctor.model;

public class CountIdentity {

    int deviceCount;
    int memberCount;

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
