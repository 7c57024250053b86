/*
 * Plain holder for four profile strings, each null until set: a description, a head image, a
 * personal label and a label name. Nothing validates or trims them.
 */
package com.quaretor.doctor.model;

public class DoctorIntroductionBean {

    private String description;
    private String headImg;
    private String personalLabel;

    public String getPersonalLabelName() {
        return personalLabelName;
    }

    public void setPersonalLabelName(String personalLabelName) {
        this.personalLabelName = personalLabelName;
    }

    /**
     * Stored separately from personalLabel; setting one does not update the other.
     */
    private String personalLabelName;


    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(String personalLabel) {
        this.personalLabel = personalLabel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
