package com.quaretor.doctor.model;

/**
 * The account that a login returns; it is stored as the account under "account_info".
 */
public class LoginResModel extends AccountBean {
}
