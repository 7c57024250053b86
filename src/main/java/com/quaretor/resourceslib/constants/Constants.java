package com.quaretor.resourceslib.constants;

/**
 * Server addresses, all taken from one setting: the system property "ump.server" (scheme, host
 * and port of the back end, without a trailing slash). The MQTT broker's address is the property
 * "ump.mqtt".
 */
public class Constants {
    public static final String SERVER = System.getProperty("ump.server", "http://localhost:8086");

    public static String API_BASE_URL = SERVER;
    public static String BaseUrlH5 = SERVER + "/h5/";
    public static String BaseUrlTrtc = SERVER;
    public static String BaseUrlWeixin = SERVER;
    public static String BaseUploadUrl = SERVER;
    public static String OSSUrl = SERVER + "/";
    public static final String MQTT_BROKER = System.getProperty("ump.mqtt", "tcp://localhost:1883");
}
