/*
 * A write-only request body: every field has a setter and none has a getter, so the values are
 * read only by whatever serialises the object. String fields that are never set stay null, and
 * isVideoPrivacy stays 0 unless set.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * The edited profile as api/doctor/data/editing takes it. isVideoPrivacy is 1 or 0.
 */
public class EditUserInfoBean {
    private String headImg;
    private String location;
    private String contactAddr;
    private String hospital;
    /**
     * Only the section id is sent. UserInfoBean also carries sectionOfficeName, which does not go
     * back.
     */
    private String sectionOfficeId;
    private String practiceYear;
    private String sectionOfficeTel;
    private String emergencyContact;
    private String emergencyContactTel;
    private String email;
    private String language;
    private String nature;
    private String description;
    /**
     * A single text value. UserInfoBean also carries personalLabelName, which is not sent back.
     */
    private String personalLabel;
    /**
     * Reuses UserInfoBean's file type, so files read from the profile can be passed back without
     * conversion.
     */
    private List<UserInfoBean.DoctorFilesBean> doctorFileApprovalVO;
    /**
     * An int, unlike DoctorBasicBean's text field. An unset value goes out as 0.
     */
    private int isVideoPrivacy;

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setSectionOfficeId(String sectionOfficeId) {
        this.sectionOfficeId = sectionOfficeId;
    }

    public void setPracticeYear(String practiceYear) {
        this.practiceYear = practiceYear;
    }

    public void setSectionOfficeTel(String sectionOfficeTel) {
        this.sectionOfficeTel = sectionOfficeTel;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyContactTel(String emergencyContactTel) {
        this.emergencyContactTel = emergencyContactTel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPersonalLabel(String personalLabel) {
        this.personalLabel = personalLabel;
    }

    public void setDoctorFileApprovalVO(List<UserInfoBean.DoctorFilesBean> doctorFileApprovalVO) {
        this.doctorFileApprovalVO = doctorFileApprovalVO;
    }

    public void setIsVideoPrivacy(int isVideoPrivacy) {
        this.isVideoPrivacy = isVideoPrivacy;
    }
}
