/*
 * Bundles a room number, diagnosis id and type string, set once by the constructor.
 */
package com.quaretor.doctor.model;

public class RoomRecordBean {

    int roomId;
     String diagnosisId;

    public RoomRecordBean(int roomId, String diagnosisId, String type) {
        this.roomId = roomId;
        this.diagnosisId = diagnosisId;
        this.type = type;
    }

    String type;
}
