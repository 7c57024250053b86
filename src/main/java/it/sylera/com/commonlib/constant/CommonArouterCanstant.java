/*
 * Holds one private path-prefix string, visible only inside this class.
 */
package it.sylera.com.commonlib.constant;

/**
 * 路由
 */

public class CommonArouterCanstant {
    private static final String COMMON = "/commonlib/";
}
