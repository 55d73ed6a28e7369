package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply to users/check: result true means the number is free.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonResultBean {
    @JsonProperty("result")
    private boolean result;
    @JsonProperty("message")
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
