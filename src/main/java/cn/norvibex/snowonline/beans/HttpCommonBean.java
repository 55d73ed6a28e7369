/*
 * The common status part of a server reply: an auth flag, an error message, an error list, an
 * error map and a success flag. All are read by Jackson from fixed underscore-wrapped keys.
 * Unknown keys are ignored, so a fuller reply can be read into this bean just to check its status.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpCommonBean {
    /**
     * Every field starts as "", so a reply missing a key yields an empty string instead of null. A
     * setter called with null still stores null.
     */
    @JsonProperty(value = "_AUTH_PASSED_")
    private String authPassed = "";
    @JsonProperty(value = "_ERROR_MESSAGE_")
    private String errorMessage = "";
    /**
     * The list and map are held as plain String values; no parsing into a collection happens here.
     */
    @JsonProperty(value = "_ERROR_MESSAGE_LIST_")
    private String errorMessageList = "";
    @JsonProperty(value = "_ERROR_MESSAGE_MAP_")
    private String errorMessageMap = "";
    @JsonProperty(value = "success")
    private String success = "";

    public String getAuthPassed() {
        return authPassed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMessageList() {
        return errorMessageList;
    }

    public String getErrorMessageMap() {
        return errorMessageMap;
    }

    public String getSuccess() {
        return success;
    }

    public void setAuthPassed(String authPassed) {
        this.authPassed = authPassed;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorMessageList(String errorMessageList) {
        this.errorMessageList = errorMessageList;
    }

    public void setErrorMessageMap(String errorMessageMap) {
        this.errorMessageMap = errorMessageMap;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
