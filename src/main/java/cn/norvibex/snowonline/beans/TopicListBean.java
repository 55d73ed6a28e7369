/*
 * Holds a page of topics, each with author, time, circle, text, share url, images, counts and the
 * praise and delete flags. Only the three counts and isPraise have setters, so a shown item can be
 * changed in place; the other fields stay as read.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/**
 * 话题列表（GET topics）。
 */
public class TopicListBean {
    private List<ItemListBean> item_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * One topic in the list; TopicDetailBean's image type extends this class's ImgsBean.
     */
    public static class ItemListBean {
        private long id;
        private String userId;
        private String userName;
        private String userImg;
        private String createTime;
        private String groupName;
        private String content;
        private String shareUrl;
        private List<ImgsBean> imgs;
        /**
         * praiseCount, isPraise, commentCount and forwardCount can be set after loading. Keeping
         * praiseCount and isPraise in step is up to the code that calls the setters.
         */
        private int praiseCount;
        private int isPraise;       //1已赞
        private int commentCount;
        private int forwardCount;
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

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getForwardCount() {
            return forwardCount;
        }

        public void setForwardCount(int forwardCount) {
            this.forwardCount = forwardCount;
        }

        public int getCanDelete() {
            return canDelete;
        }

        public static class ImgsBean {
            /**
             * imgurl and smimgurl are two image addresses for the same picture, both kept as
             * given.
             */
            private String imgurl;
            private String smimgurl;

            public String getImgurl() {
                return imgurl;
            }

            public String getSmimgurl() {
                return smimgurl;
            }
        }
    }
}
