/*
 * Holds the two image URLs returned after an upload, img_url and sm_img_url, as Strings with
 * snake_case accessors; both stay null until set.
 */
package cn.norvibex.snowonline.beans;

/**
 * 描述:上传图片返回值bean
 */
public class UploadTopicImageBean{
    private String img_url;
    private String sm_img_url;

    public String getImg_url() {
        return img_url;
    }

    public String getSm_img_url() {
        return sm_img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSm_img_url(String sm_img_url) {
        this.sm_img_url = sm_img_url;
    }
}
