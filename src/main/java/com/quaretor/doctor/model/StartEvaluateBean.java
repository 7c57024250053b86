/*
 * The ended consultation shown on the rating page. It is write-only through setters. Being
 * Serializable, it can be put in an Intent or a Bundle.
 */
package com.quaretor.doctor.model;

import java.io.Serializable;

/**
 * The ended consultation that the page asks the patient to rate.
 */
public class StartEvaluateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String patientHeadImg;
    private String patientName;
    private String billType;
    /**
     * An int flag, 0 unless set.
     */
    private int isBindFamily;

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientHeadImg(String patientHeadImg) {
        this.patientHeadImg = patientHeadImg;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setIsBindFamily(int isBindFamily) {
        this.isBindFamily = isBindFamily;
    }
}
