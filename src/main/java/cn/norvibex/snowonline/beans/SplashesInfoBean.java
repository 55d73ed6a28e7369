/*
 * Holds one splash: id, type, image source, link, display duration and the local image path.
 * Unlike the reply-only beans nearby, every field has a setter, so code can build or amend a
 * splash after reading it. Keys in the JSON that match no field are skipped.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** One splash of the day; path is where its image is kept on this device. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SplashesInfoBean {
    private long id;
    private String type;
    private String src;
    private String link;
    /**
     * duration is a String, so code that times the splash must parse it first.
     */
    private String duration;
    /**
     * path is filled separately from the other fields; until it is set it is null.
     */
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
