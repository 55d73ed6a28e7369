/*
 * Models a topic comment list. The fields item_count and item_list use snake_case names with
 * matching accessors, so a name-based mapper can fill them without annotations. Each ItemListBean
 * is one comment: its String fields start as empty strings, so unset text reads as "" rather than
 * null, and its numeric flags and counts default to 0.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class TopicCommentListBean{
    /**
     * The count is stored separately and is not derived from item_list, so it can differ from
     * item_list.size().
     */
    private int item_count;
    private List<ItemListBean> item_list;

    public int getItem_count() {
        return item_count;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    public static class ItemListBean{
        private int canDelete;
        /**
         * The empty-string default holds only until a setter runs; calling setContent(null) stores
         * null.
         */
        private String content = "";
        private String createTime = "";
        private int floor;
        private String headImg = "";
        /**
         * The comment id is a long, so values beyond the int range fit.
         */
        private long id;
        private int isReply;
        private int isUseful;       //1有用
        /**
         * replyCount is kept on its own field and is not computed from any list of replies.
         */
        private int replyCount;
        /**
         * usefulCount is a separate counter, and nothing in this class links it to isUseful.
         */
        private int usefulCount;
        private String userId = "";
        private String userName = "";

        public int getCanDelete() {
            return canDelete;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFloor() {
            return floor;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getId() {
            return id;
        }

        public int getIsReply() {
            return isReply;
        }

        public int getIsUseful() {
            return isUseful;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getUsefulCount() {
            return usefulCount;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCanDelete(int canDelete) {
            this.canDelete = canDelete;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        /**
         * Changing isUseful leaves usefulCount as it was, so any count adjustment is up to the
         * caller.
         */
        public void setIsUseful(int isUseful) {
            this.isUseful = isUseful;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setUsefulCount(int usefulCount) {
            this.usefulCount = usefulCount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
