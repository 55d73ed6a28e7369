/*
 * Holds one page of the member's orders as rows. Each row carries the order's ids, creation stamp,
 * state, payable amount, the actions the order allows and its products with price and display
 * details. The detail reply's data type extends RowsBean, so the fields declared here are shared
 * by both replies. All values are read-only here.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/** queryMemberOrderList reply: one page of the member's orders. */
public class IndentListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Base type of IndentDetailBean.DataBean; adding, removing or renaming a field here also
     * changes the detail reply's shape.
     */
    public static class RowsBean {
        private String orderId;
        private String orderSerialNo;
        /**
         * The creation time stays a string; any parsing or formatting is left to the reader.
         */
        private String createdStamp;
        /**
         * stateId and stateName arrive as a pair and are kept as given, without any mapping
         * between them here.
         */
        private String stateId;
        private String stateName;
        private double totalAmountPayable;
        /**
         * Each entry pairs an actionId with an actionName, and a list may be empty or null when
         * the reply sent none.
         */
        private List<CanDoActionListBean> canDoActionList;
        private List<OrderProductListBean> orderProductList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSerialNo() {
            return orderSerialNo;
        }

        public String getCreatedStamp() {
            return createdStamp;
        }

        public String getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public double getTotalAmountPayable() {
            return totalAmountPayable;
        }

        public List<CanDoActionListBean> getCanDoActionList() {
            return canDoActionList;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public static class CanDoActionListBean {
            private String actionId;
            private String actionName;

            public String getActionId() {
                return actionId;
            }

            public String getActionName() {
                return actionName;
            }
        }

        public static class OrderProductListBean {
            private String productId;
            /**
             * count is an int, but giftCount is a String, so comparing or adding them needs a
             * conversion first.
             */
            private int count;
            private String giftName;
            private String giftCount;
            /**
             * Price and display details sit in two nested objects, so reading the sale price or
             * the name goes through a getter that may return null.
             */
            private OrderProductPriceBean orderProductPrice;
            private OrderProductDetailBean orderProductDetail;

            public String getProductId() {
                return productId;
            }

            public int getCount() {
                return count;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getGiftCount() {
                return giftCount;
            }

            public OrderProductPriceBean getOrderProductPrice() {
                return orderProductPrice;
            }

            public OrderProductDetailBean getOrderProductDetail() {
                return orderProductDetail;
            }

            public static class OrderProductPriceBean {
                private double salePrice;

                public double getSalePrice() {
                    return salePrice;
                }
            }

            public static class OrderProductDetailBean {
                private String productName;
                private String listPageImgUri;

                public String getProductName() {
                    return productName;
                }

                public String getListPageImgUri() {
                    return listPageImgUri;
                }
            }
        }
    }
}
