/*
 * Three distinct int state codes; any int is accepted where these are expected.
 */
package com.quaretor.doctor.model;

public class LocateState {
    /**
     * 定位状态
     */
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
}
