package com.quaretor.doctor.model;

import java.util.List;

/**
 * Certification step 4: the electronic signature and the acceptance of its agreement.
 */
public class DrawASigntureBean {
    private String elecSingAgreement;
    private String electronicSign;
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

    public static class DoctorFilesBean {
        private String name;
        private String fileId;
        private String filePath;
        private String type;

        public void setName(String name) {
            this.name = name;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
