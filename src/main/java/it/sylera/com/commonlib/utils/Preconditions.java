/*
 * Returns a non-null reference unchanged. For null it throws NullPointerException with the
 * template formatted by String.format, and it formats only then.
 */
package it.sylera.com.commonlib.utils;

public class Preconditions {

    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
