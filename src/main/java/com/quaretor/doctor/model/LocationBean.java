/*
 * Serializable record for one location, with every field a String, including numeric ones such as
 * id, visible and regionType, so nothing is parsed when a value is set. Compared with
 * CityResModel.CityBean, it adds cityCode, adCode and language. No serialVersionUID is declared,
 * so Java computes one from the class shape. Adding or removing a field therefore makes copies
 * serialized earlier fail to deserialize.
 */
package com.quaretor.doctor.model;

import java.io.Serializable;

public class LocationBean implements Serializable{

    /**
     * Numeric values are kept as text, so an unset field is null rather than 0, and an empty
     * string stays distinct from both.
     */
    private String parentId;
    private String regionName;
    private String parentPath;
    private String firstLetter;
    private String regionType;
    private String agencyId;
    private String shippingId;
    private String visible;
    private String rowId;
    /**
     * Shares its name with the preference key the header interceptor sends, but nothing in this
     * class writes that preference.
     */
    private String diagnosisRegionId;
    private String cityCode;
    private String adCode;
    private String country;
    private String language;
    private String regionNameEN;
    private String regionNameTW;
    private String regionNameMM;
    private String id;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setDiagnosisRegionId(String diagnosisRegionId) {
        this.diagnosisRegionId = diagnosisRegionId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegionNameEN(String regionNameEN) {
        this.regionNameEN = regionNameEN;
    }

    public void setRegionNameTW(String regionNameTW) {
        this.regionNameTW = regionNameTW;
    }

    public String getRegionNameMM() {
        return regionNameMM;
    }

    public void setRegionNameMM(String regionNameMM) {
        this.regionNameMM = regionNameMM;
    }

    /**
     * No setter validates its input; a null or empty string is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters return the stored reference, so null means the field was never set or was set to
     * null.
     */
    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getRegionType() {
        return regionType;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public String getVisible() {
        return visible;
    }

    public String getRowId() {
        return rowId;
    }

    public String getDiagnosisRegionId() {
        return diagnosisRegionId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegionNameEN() {
        return regionNameEN;
    }

    public String getRegionNameTW() {
        return regionNameTW;
    }
}
