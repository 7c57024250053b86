/*
 * A read-only profile: every field has only a getter. EditUserInfoBean sends most of these fields
 * back. name, gender, birthday, jobTitle, sectionOfficeName and personalLabelName are here but
 * have no counterpart there. Numbers such as birthday and practiceYear arrive as text.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * The doctor's profile as api/doctor/auth/info returns it. birthday is epoch milliseconds as
 * text; isVideoPrivacy is 1 once the video privacy agreement is accepted.
 */
public class UserInfoBean {
    private String headImg;
    private String name;
    private String gender;
    /**
     * Parse before formatting, e.g. Long.parseLong("86400000") is one day after the epoch.
     * Long.parseLong throws NumberFormatException on null or empty text.
     */
    private String birthday;
    private String location;
    private String contactAddr;
    private String hospital;
    private String sectionOfficeId;
    /**
     * Arrives next to sectionOfficeId, so the name can be shown without another lookup.
     */
    private String sectionOfficeName;
    private String practiceYear;
    private String jobTitle;
    private String sectionOfficeTel;
    private String emergencyContact;
    private String emergencyContactTel;
    private String email;
    private String language;
    private String nature;
    private String description;
    private String personalLabel;
    /**
     * Arrives as a second string next to personalLabel; EditUserInfoBean has only personalLabel.
     */
    private String personalLabelName;
    /**
     * An int, 0 when missing. DoctorBasicBean keeps the same flag as text.
     */
    private int isVideoPrivacy;
    /**
     * Null until filled. The getter returns the stored list itself.
     */
    private List<DoctorFilesBean> doctorFiles;

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation() {
        return location;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public String getHospital() {
        return hospital;
    }

    public String getSectionOfficeId() {
        return sectionOfficeId;
    }

    public String getSectionOfficeName() {
        return sectionOfficeName;
    }

    public String getPracticeYear() {
        return practiceYear;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getSectionOfficeTel() {
        return sectionOfficeTel;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactTel() {
        return emergencyContactTel;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getNature() {
        return nature;
    }

    public String getDescription() {
        return description;
    }

    public String getPersonalLabel() {
        return personalLabel;
    }

    public String getPersonalLabelName() {
        return personalLabelName;
    }

    public int getIsVideoPrivacy() {
        return isVideoPrivacy;
    }

    public List<DoctorFilesBean> getDoctorFiles() {
        return doctorFiles;
    }

    /**
     * One uploaded file of the profile.
     */
    public static class DoctorFilesBean extends DoctorCertificateBean.DoctorFilesBean {
    }
}
