/*
 * Parses the reply used to fill in an order. It holds the product total, the promotion total, the
 * express fee and the amount payable, plus each order line with its count, name, image, payable
 * price and promotions. Only getters exist, so these are read as parsed.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class FillIndentInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four totals are doubles, so they need formatting before display.
         */
        private double totalProductPrice;
        private double totalPromotionAmount;
        private double expressFee;
        private double totalAmountPayable;
        private List<OrderProductListBean> orderProductList;

        public double getTotalProductPrice() {
            return totalProductPrice;
        }

        public double getTotalPromotionAmount() {
            return totalPromotionAmount;
        }

        public double getExpressFee() {
            return expressFee;
        }

        public double getTotalAmountPayable() {
            return totalAmountPayable;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public static class OrderProductListBean {
            /**
             * The quantity of this line; the payable price is held apart, in orderProductPrice.
             */
            private int count;
            /**
             * Name and image sit in one nested object and the price in another, so each takes its
             * own lookup.
             */
            private OrderProductDetailBean orderProductDetail;
            private OrderProductPriceBean orderProductPrice;
            private List<PromotionListBean> promotionList;

            public int getCount() {
                return count;
            }

            public OrderProductDetailBean getOrderProductDetail() {
                return orderProductDetail;
            }

            public OrderProductPriceBean getOrderProductPrice() {
                return orderProductPrice;
            }

            public List<PromotionListBean> getPromotionList() {
                return promotionList;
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

            public static class OrderProductPriceBean {
                private double payablePrice;

                public double getPayablePrice() {
                    return payablePrice;
                }
            }

            /**
             * Unlike the cart and list promotion types, this one has no promoTypeName field.
             */
            public static class PromotionListBean {
                private String type;
                private String tag;
                private String name;

                public String getType() {
                    return type;
                }

                public String getTag() {
                    return tag;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
