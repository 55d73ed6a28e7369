package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/** The home popup ad (bbs ads/popup): title is the button's text, link the page it opens. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PopupAdInfo {
    @JsonProperty("title")
    private String title;
    @JsonProperty("link")
    private String link;
    @JsonProperty("image_src")
    private String imageSrc;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageSrc() {
        return imageSrc;
    }
}
