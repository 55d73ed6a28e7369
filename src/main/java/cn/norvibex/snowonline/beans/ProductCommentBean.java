/*
 * A reply listing product comments: a success flag and one RowsBean per comment. Each row holds
 * the product and comment ids, author, text, avatar path, level, stamp and useful count as text. A
 * row also has addUsefulCountAlready, its only non-String field. Nothing is annotated, so keys
 * must match field names.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class ProductCommentBean {

    private String success;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * A new row starts with every String field null and addUsefulCountAlready false.
     */
    public static class RowsBean {

        private String productId;
        private String commentId;
        private String commentor;
        private String commentText;
        private String avatarImageUri;
        /**
         * Kept as text with no range enforced, so any value the reply sends is stored.
         */
        private String commentLevel;
        private String createdStamp;
        /**
         * Text, so any increment must parse it first. In Java, "4" + 1 yields "41", while
         * Integer.parseInt("4") + 1 yields 5, which must then be stored back as a String.
         */
        private String usefulCount;
        /**
         * Its accessor uses the boolean form isAddUsefulCountAlready, so the bean property is
         * still named addUsefulCountAlready.
         */
        private boolean addUsefulCountAlready;

        public boolean isAddUsefulCountAlready() {
            return addUsefulCountAlready;
        }

        public void setAddUsefulCountAlready(boolean addUsefulCountAlready) {
            this.addUsefulCountAlready = addUsefulCountAlready;
        }

        public String getAvatarImageUri() {
            return avatarImageUri;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentLevel() {
            return commentLevel;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCommentor() {
            return commentor;
        }

        public String getCreatedStamp() {
            return createdStamp;
        }

        public String getProductId() {
            return productId;
        }

        public String getUsefulCount() {
            return usefulCount;
        }

        public void setAvatarImageUri(String avatarImageUri) {
            this.avatarImageUri = avatarImageUri;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentLevel(String commentLevel) {
            this.commentLevel = commentLevel;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setCommentor(String commentor) {
            this.commentor = commentor;
        }

        public void setCreatedStamp(String createdStamp) {
            this.createdStamp = createdStamp;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setUsefulCount(String usefulCount) {
            this.usefulCount = usefulCount;
        }
    }
}
