/*
 * Carries the signature step: the agreement value, the signature and the step's files.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * Certification step 4: the electronic signature and the acceptance of its agreement.
 */
public class DrawASigntureBean {
    /**
     * elecSingAgreement can be read back, but electronicSign has only a setter and is never read
     * through this class.
     */
    private String elecSingAgreement;
    private String electronicSign;
    /**
     * Null until set. The getter returns the same list object.
     */
    private List<DoctorFilesBean> doctorFiles;

    public String getElecSingAgreement() {
        return elecSingAgreement;
    }

    public void setElecSingAgreement(String elecSingAgreement) {
        this.elecSingAgreement = elecSingAgreement;
    }

    public void setElectronicSign(String electronicSign) {
        this.electronicSign = electronicSign;
    }

    public List<DoctorFilesBean> getDoctorFiles() {
        return doctorFiles;
    }

    public void setDoctorFiles(List<DoctorFilesBean> doctorFiles) {
        this.doctorFiles = doctorFiles;
    }

    /**
     * One uploaded file of this step.
     */
    public static class DoctorFilesBean extends DoctorCertificateBean.DoctorFilesBean {
    }
}
