/*
 * Plain holder for eight device and request description strings, each with a getter and setter and
 * no other logic; every field stays null until its setter is called.
 */
package it.sylera.com.commonlib.model;

public class NetWorkHeaderJsonBean {
    private String osType;
    private String requestVersion;
    private String deviceName;
    private String deviceType;
    private String osVersion;
    private String UUID;
    /**
     * The field is named source_type while its accessors are getSourceType and setSourceType, so a
     * tool that maps by field name and one that maps by bean property would see different keys for
     * this value.
     */
    private String source_type;
    private String deviceModel;

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getRequestVersion() {
        return requestVersion;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getSourceType() {
        return source_type;
    }

    public void setSourceType(String source_type) {
        this.source_type = source_type;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
