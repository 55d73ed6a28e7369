/*
 * Holds one topic in full: author, time, circle name, text, share url, images, and flags for
 * whether the member praised it and may delete it. Unlike the list item, it has no praise, comment
 * or forward counts and no setters. Its image type reuses the list item's image fields.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/**
 * 话题详情（GET topics/{id}）。
 */
public class TopicDetailBean {
    private long id;
    private String userId;
    private String userName;
    private String userImg;
    private String createTime;
    private String groupName;
    private String content;
    private String shareUrl;
    /**
     * Elements are TopicDetailBean.ImgsBean, a subclass of the list item's image type, so imgurl
     * and smimgurl can be read through either type.
     */
    private List<ImgsBean> imgs;
    private int isPraise;       //1已赞
    private int canDelete;      //1可删除

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getCanDelete() {
        return canDelete;
    }

    /** Same fields as a list item's image (imgurl, smimgurl). */
    public static class ImgsBean extends TopicListBean.ItemListBean.ImgsBean {
    }
}
