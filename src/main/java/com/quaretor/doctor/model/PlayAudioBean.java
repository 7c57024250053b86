/*
 * Holds one int type value with a plain getter and setter.
 */
package com.quaretor.doctor.model;

public class PlayAudioBean {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
