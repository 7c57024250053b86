/*
 * Holds two flags and one int, which read false and 0 until set.
 */
package com.quaretor.doctor.model;

public class EndTrtcBean {

    private boolean canQuitRoom;
    private int endTimeDistance;
    private boolean timeOut;

    /**
     * Boolean getters use the is prefix, so bean-style tools see the properties as canQuitRoom and
     * timeOut.
     */
    public boolean isCanQuitRoom() {
        return canQuitRoom;
    }

    public void setCanQuitRoom(boolean canQuitRoom) {
        this.canQuitRoom = canQuitRoom;
    }

    public int getEndTimeDistance() {
        return endTimeDistance;
    }

    public void setEndTimeDistance(int endTimeDistance) {
        this.endTimeDistance = endTimeDistance;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
