/*
 * A city entry with a getter and setter for each field. The picker can fill and read it without
 * any logic here.
 */
package com.quaretor.doctor.model;

/**
 * A city of the city picker; pinyin holds the letter it is listed under.
 */
public class City {
    /**
     * regionCode identifies the city. name, nameEn and nameMm are separate text fields, and this
     * class does not choose which one is shown.
     */
    private String regionCode;
    private String name;
    private String nameEn;
    private String nameMm;
    private String pinyin;
    private String country;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameMm() {
        return nameMm;
    }

    public void setNameMm(String nameMm) {
        this.nameMm = nameMm;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
