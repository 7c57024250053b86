package com.quaretor.doctor.event;

/**
 * The server closed the consultation room.
 */
public class QuitRoomEvent {
    private String roomId;

    public QuitRoomEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
