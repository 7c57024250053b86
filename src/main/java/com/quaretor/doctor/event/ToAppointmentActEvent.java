package com.quaretor.doctor.event;

/**
 * A reservation or report notification was opened; data is its notifyType.
 */
public class ToAppointmentActEvent {
    private String data;

    public ToAppointmentActEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
