/*
 * Holds products from finished orders that still lack a review, one row each, with order id,
 * product id, name, image and stamp. Rows are read-only here.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/** queryNoCommentOrderProductList reply: products of finished orders not reviewed yet. */
public class MyOrderUnCommentBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * The orderId is kept alongside productId, so a row names both the order and the product
         * inside it.
         */
        private String orderId;
        private String productId;
        private String productName;
        private String listPageImgUri;
        private String createdStamp;

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getListPageImgUri() {
            return listPageImgUri;
        }

        public String getCreatedStamp() {
            return createdStamp;
        }
    }
}
