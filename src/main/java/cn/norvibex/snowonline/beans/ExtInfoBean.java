/*
 * Holds extra attributes of a content item, mostly video details, read by Jackson. Each snake_case
 * or shortened key maps to a readable field name, and unknown keys are skipped. Every value is
 * stored as text, durations and lengths included, so numbers must be parsed before any arithmetic.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtInfoBean {
    /**
     * Kept as raw text; nothing here turns it into a boolean, so its accepted values are up to the
     * reader.
     */
    @JsonProperty("disable_comment")
    private String disableComment;//是否允许评论
    @JsonProperty("special_imgsrc")
    private String specialImgSrc;
    @JsonProperty("special_poscode")
    private String specialPosCode;
    @JsonProperty("stamp_src")
    private String stampSrc;
    @JsonProperty("v_ad")
    private String videoAD;//视频广告
    /**
     * v_duration is stored as text with no unit or format enforced here, so a caller must parse it
     * before comparing or adding times.
     */
    @JsonProperty("v_duration")
    private String videoDuration;//视频播放时间（长度）
    @JsonProperty("v_poster")
    private String videoPoster;//视频海报
    @JsonProperty("v_src")
    private String videoSrc;//视频文件路径
    /**
     * The key v_scrlen lands in videoSrcLength. The field name must not be taken as proof of the
     * unit; the value is plain text.
     */
    @JsonProperty("v_scrlen")
    private String videoSrcLength;
    /**
     * viewtype is passed through as text, with no set of allowed values defined here.
     */
    @JsonProperty("viewtype")
    private String viewType;

    public String getDisableComment() {
        return disableComment;
    }

    public String getSpecialImgSrc() {
        return specialImgSrc;
    }

    public String getSpecialPosCode() {
        return specialPosCode;
    }

    public String getStampSrc() {
        return stampSrc;
    }

    public String getVideoAD() {
        return videoAD;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public String getVideoSrcLength() {
        return videoSrcLength;
    }

    public void setDisableComment(String disableComment) {
        this.disableComment = disableComment;
    }

    public void setSpecialImgSrc(String specialImgSrc) {
        this.specialImgSrc = specialImgSrc;
    }

    public void setSpecialPosCode(String specialPosCode) {
        this.specialPosCode = specialPosCode;
    }

    public void setStampSrc(String stampSrc) {
        this.stampSrc = stampSrc;
    }

    public void setVideoAD(String videoAD) {
        this.videoAD = videoAD;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public void setVideoSrcLength(String videoSrcLength) {
        this.videoSrcLength = videoSrcLength;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

}
