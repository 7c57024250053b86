/*
 * Carries the first certification step as text fields plus a file list. Every field has both a
 * getter and a setter, so the object can be filled from a form and also read back. Its nested file
 * type adds nothing to DoctorCertificateBean's file fields.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * Certification step 1: the identity card, its photos and the face image.
 */
public class AuthIdCardBean {
    /**
     * idType, gender and birthday are plain text; this class does not check their values.
     */
    private String idType;
    private String name;
    /**
     * The identity number is kept as text, so leading zeros and letters survive.
     */
    private String no;
    private String gender;
    private String birthday;
    private String faceRecognition;
    /**
     * Null until set. The getter returns the stored list itself, so changing that list changes
     * this bean.
     */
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

    /**
     * One uploaded file of this step.
     */
    public static class DoctorFilesBean extends DoctorCertificateBean.DoctorFilesBean {
    }
}
