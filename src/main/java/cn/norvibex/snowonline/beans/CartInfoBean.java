/*
 * Parses a cart reply: its lines, each with id, name, image, count, payable price, selection flag
 * and promotions, plus cart totals. Every field is private and has only a getter, so the app reads
 * these values without changing them.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class CartInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ProductsBean> products;
        /** Payable total of the selected lines. */
        private double totalAmountPayable;
        private int totalProductCount;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public double getTotalAmountPayable() {
            return totalAmountPayable;
        }

        public int getTotalProductCount() {
            return totalProductCount;
        }

        public static class ProductsBean {
            private String productId;
            private String productName;
            private String listPageImgUri;
            private int productCount;
            /**
             * Prices are doubles, so sums of them can carry binary rounding and need formatting
             * before display.
             */
            private double payablePrice;
            /**
             * Read through isSelected(); nothing in this class changes it.
             */
            private boolean isSelected;
            private List<PromotionsBean> promotions;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getListPageImgUri() {
                return listPageImgUri;
            }

            public int getProductCount() {
                return productCount;
            }

            public double getPayablePrice() {
                return payablePrice;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public List<PromotionsBean> getPromotions() {
                return promotions;
            }

            /**
             * Has the same three fields as CommodityListInfo's promotions, but it is a separate
             * type, so the two can't be passed in place of each other.
             */
            public static class PromotionsBean {
                private String type;
                private String promoTypeName;
                private String name;

                public String getType() {
                    return type;
                }

                public String getPromoTypeName() {
                    return promoTypeName;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
