/*
 * Wraps one diagnosis id as a request body. It is fixed in the constructor and has no getter.
 */
package com.quaretor.doctor.model;

public class TrtcDiagnosisIdBean {
    private String diagnosisId;

    public TrtcDiagnosisIdBean(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }
}
