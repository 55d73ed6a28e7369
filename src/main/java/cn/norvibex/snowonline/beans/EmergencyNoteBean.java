/*
 * Holds one emergency notice as a code and a message text.
 */
package cn.norvibex.snowonline.beans;

/**
 * 紧急消息
 */
public class EmergencyNoteBean {
    /**
     * Both fields start as "", so getters return an empty string rather than null until a setter
     * runs. Passing null to a setter still stores null.
     */
    private String emergencyCode = "";
    private String emergencyMessage = "";

    public String getEmergencyCode() {
        return emergencyCode;
    }

    public String getEmergencyMessage() {
        return emergencyMessage;
    }

    public void setEmergencyCode(String emergencyCode) {
        this.emergencyCode = emergencyCode;
    }

    public void setEmergencyMessage(String emergencyMessage) {
        this.emergencyMessage = emergencyMessage;
    }


}
