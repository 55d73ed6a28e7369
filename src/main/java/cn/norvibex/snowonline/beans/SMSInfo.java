package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply to an SMS captcha request; the token goes back with the typed code to captcha/validate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMSInfo {
    @JsonProperty("captchaToken")
    private String captchaToken;

    public String getCaptchaToken() {
        return captchaToken;
    }
}
