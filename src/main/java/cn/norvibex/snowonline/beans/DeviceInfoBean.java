/*
 * Carries the device_id and sid of a device login reply. Jackson maps those keys onto the fields
 * and skips any other keys.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 设备登录beans
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInfoBean {
    @JsonProperty(value = "device_id")
    private String deviceId;
    /**
     * The key is lowercase sid but the field is SID; the annotation, not the field name, decides
     * the key.
     */
    @JsonProperty(value = "sid")
    private String SID;

    public String getDeviceId() {
        return deviceId;
    }

    public String getSID() {
        return SID;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }
}
