/*
 * Precompiled patterns that each input must match as a whole string; a null input fails every
 * check.
 */
package com.quaretor.doctor.utils;

import java.util.regex.Pattern;

/**
 * Form checks.
 */
public class TxtUtils {
    private static final Pattern EMAIL = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,18}");

    public static boolean chickedEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A password has 6 to 18 letters or digits.
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
