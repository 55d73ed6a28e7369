/*
 * Holds one circle's id, name, tag and group image as read-only values; each item in
 * GatherCircleListBean's circle list extends it and adds a topic count.
 */
package cn.norvibex.snowonline.beans;

/**
 * 圈子详情（GET groups/{id}）。
 */
public class GatherCircleDetailBean {
    private long id;
    private String name;
    private String tag;
    private String groupImg;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getGroupImg() {
        return groupImg;
    }
}
