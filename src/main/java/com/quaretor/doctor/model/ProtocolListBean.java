package com.quaretor.doctor.model;

/**
 * An agreement of the agreement list: its id, title and type (e.g. DoctorPrivacyPolicy).
 */
public class ProtocolListBean {
    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
