/*
 * Login body whose phone number and password are fixed in the constructor; there are no getters or
 * setters.
 */
package com.quaretor.doctor.model;

/**
 * The body of api/login/doctorbytel.
 */
public class LoginParamModel {
    private String phone;
    private String password;

    public LoginParamModel(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
