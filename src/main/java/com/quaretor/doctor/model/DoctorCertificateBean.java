/*
 * Holds the certificate step as a list of DoctorFilesBean. That nested class is also the base of
 * the file types in AuthIdCardBean, DrawASigntureBean and UserInfoBean. A field added here
 * therefore appears in all four steps and in the profile.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * Certification step 5: the certificate photos with their numbers.
 */
public class DoctorCertificateBean {
    private List<DoctorFilesBean> doctorFileList;

    public List<DoctorFilesBean> getDoctorFileList() {
        return doctorFileList;
    }

    public void setDoctorFileList(List<DoctorFilesBean> doctorFileList) {
        this.doctorFileList = doctorFileList;
    }

    /**
     * One uploaded file. All fields are text and stay null until set.
     */
    public static class DoctorFilesBean {
        /**
         * name has only a setter, so it is sent with the file but never read back through this
         * class.
         */
        private String name;
        private String fileId;
        /**
         * fileId and filePath are kept side by side; both are set and read separately.
         */
        private String filePath;
        private String type;
        /**
         * no holds the number that belongs to this file, such as a certificate number.
         */
        private String no;

        public void setName(String name) {
            this.name = name;
        }

        public String getFileId() {
            return fileId;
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

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
