package com.quaretor.doctor.model;

import java.util.List;

/**
 * Certification step 1: the identity card, its photos and the face image.
 */
public class AuthIdCardBean {
    private String idType;
    private String name;
    private String no;
    private String gender;
    private String birthday;
    private String faceRecognition;
    private List<DoctorFilesBean> doctorFiles;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFaceRecognition() {
        return faceRecognition;
    }

    public void setFaceRecognition(String faceRecognition) {
        this.faceRecognition = faceRecognition;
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
        private String no;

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

        public void setNo(String no) {
            this.no = no;
        }
    }
}
