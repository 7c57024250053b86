/*
 * Static, mutable settings for the face SDK: license file name and ID, API credentials and the
 * server address.
 */
package com.baidu.idl.face.platform.ui.facediscern;

public class Config {

    //1.1 填写您申请到的license名
    public static String licenseFileName = "idl-license.face-android";

    public static String licenseID = "YOUR_LICENSE_ID";
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";
    /**
     * The face cloud's address, from the setting "face.server".
     */
    public static String serverUrl = System.getProperty("face.server", "http://localhost:8086");
}
