/*
 * Carries the second certification step as text fields. Every field except sectionOfficeName can
 * be both set and read, so a saved step can be loaded and edited again.
 */
package com.quaretor.doctor.model;

/**
 * Certification step 2: where and how the doctor practises. isVideoPrivacy is "1" once the video
 * privacy agreement is accepted.
 */
public class DoctorBasicBean {
    private String location;
    private String contactAddr;
    private String hospital;
    /**
     * The section is set by id only. sectionOfficeName has no setter, so the name is only read
     * back from loaded data.
     */
    private String sectionOfficeId;
    private String sectionOfficeName;
    /**
     * Years of practice are kept as text, not as a number.
     */
    private String practiceYear;
    private String language;
    private String email;
    /**
     * Kept as text, unlike the int field of the same name in UserInfoBean and EditUserInfoBean.
     * Values copied between these classes must therefore be converted, e.g. int 1 to "1".
     */
    private String isVideoPrivacy;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getSectionOfficeId() {
        return sectionOfficeId;
    }

    public void setSectionOfficeId(String sectionOfficeId) {
        this.sectionOfficeId = sectionOfficeId;
    }

    public String getSectionOfficeName() {
        return sectionOfficeName;
    }

    public String getPracticeYear() {
        return practiceYear;
    }

    public void setPracticeYear(String practiceYear) {
        this.practiceYear = practiceYear;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsVideoPrivacy() {
        return isVideoPrivacy;
    }

    public void setIsVideoPrivacy(String isVideoPrivacy) {
        this.isVideoPrivacy = isVideoPrivacy;
    }
}
