package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The error body of a refused bbs request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpFailureInfo {
    @JsonProperty("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
