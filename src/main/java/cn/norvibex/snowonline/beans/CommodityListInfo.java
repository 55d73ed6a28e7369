/*
 * Parses one page of product rows for a search. Each row carries id, name, image, prices and
 * promotions, plus a quantity kept only on the device.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/** searchProduct reply: one page of product rows. */
public class CommodityListInfo {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String productId;
        private String productName;
        private String listPageImgUri;
        /**
         * Both prices are doubles, so they need formatting before display.
         */
        private double marketPrice;
        private double salePrice;
        private List<PromotionsBean> promotions;
        /** Quantity chosen on this device; never sent by the server. */
        private int androidLocalProductCount;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getListPageImgUri() {
            return listPageImgUri;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public List<PromotionsBean> getPromotions() {
            return promotions;
        }

        public int getAndroidLocalProductCount() {
            return androidLocalProductCount;
        }

        /**
         * This is the only setter in the file, so the local count is the one value here the app
         * can change.
         */
        public void setAndroidLocalProductCount(int androidLocalProductCount) {
            this.androidLocalProductCount = androidLocalProductCount;
        }

        /**
         * Adds tag to the type, promoTypeName and name fields; CommodityDetailBean reuses this
         * type for its promotions.
         */
        public static class PromotionsBean {
            private String type;
            private String promoTypeName;
            private String name;
            private String tag;

            public String getType() {
                return type;
            }

            public String getPromoTypeName() {
                return promoTypeName;
            }

            public String getName() {
                return name;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
