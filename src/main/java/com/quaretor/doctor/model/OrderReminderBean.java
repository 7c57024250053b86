/*
 * Holds a diagnosis id and a message text, both package-private Strings that are null until set.
 */
package com.quaretor.doctor.model;

public class OrderReminderBean {

    String diagnosisId;
    String msg;

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
