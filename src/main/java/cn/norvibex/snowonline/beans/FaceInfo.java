package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** One face of a face set: the text it stands for and its image file. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaceInfo {
    private String value;
    private String path;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
