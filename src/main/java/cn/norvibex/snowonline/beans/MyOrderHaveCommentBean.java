/*
 * Holds the member's reviewed products, one row each, with the product's id, name and image and
 * the review's text, level and creation stamp. Unlike the unreviewed list, a row carries no
 * orderId, so it cannot be tied back to its order from this data alone.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/** queryCommentedOrderProductList reply: products the member has reviewed, with the review. */
public class MyOrderHaveCommentBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String productId;
        private String productName;
        private String listPageImgUri;
        private String commentText;
        /**
         * The review level is a string, not a number, so any numeric use needs parsing.
         */
        private String commentLevel;
        private String createdStamp;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getListPageImgUri() {
            return listPageImgUri;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getCommentLevel() {
            return commentLevel;
        }

        public String getCreatedStamp() {
            return createdStamp;
        }
    }
}
