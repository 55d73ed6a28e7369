/*
 * Parses a product's detail reply. It holds the product's identity, description, share and detail
 * links, nested prices and pictures, its feature categories with their items, and the promotions.
 * The only methods are getters, so the app reads the reply exactly as it was parsed.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/** getProductFeatureDetail reply: the product, its feature choices and its promotions (same shape as in lists). */
public class CommodityDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProductBean product;
        private List<FeatureListBean> featureList;
        /**
         * Reuses CommodityListInfo's promotion type, so changing that class changes how this reply
         * is parsed.
         */
        private List<CommodityListInfo.RowsBean.PromotionsBean> promotions;

        public ProductBean getProduct() {
            return product;
        }

        public List<FeatureListBean> getFeatureList() {
            return featureList;
        }

        public List<CommodityListInfo.RowsBean.PromotionsBean> getPromotions() {
            return promotions;
        }

        public static class ProductBean {
            private String productId;
            /**
             * Read through getpProductId, with a lowercase p after "get".
             */
            private String pProductId;
            private String productName;
            private String description;
            private String productSharedUrl;
            private String listPageImgUri;
            private String detailUri;
            /**
             * Market and sale price are nested one level down rather than held on the product
             * itself.
             */
            private ProPriceBean proPrice;
            private List<PicturesBean> pictures;

            public String getProductId() {
                return productId;
            }

            public String getpProductId() {
                return pProductId;
            }

            public String getProductName() {
                return productName;
            }

            public String getDescription() {
                return description;
            }

            public String getProductSharedUrl() {
                return productSharedUrl;
            }

            public String getListPageImgUri() {
                return listPageImgUri;
            }

            public String getDetailUri() {
                return detailUri;
            }

            public ProPriceBean getProPrice() {
                return proPrice;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            /**
             * Both prices are doubles, so they need formatting before display.
             */
            public static class ProPriceBean {
                private double marketPrice;
                private double salePrice;

                public double getMarketPrice() {
                    return marketPrice;
                }

                public double getSalePrice() {
                    return salePrice;
                }
            }

            public static class PicturesBean {
                private String imageUri;

                public String getImageUri() {
                    return imageUri;
                }
            }
        }

        /**
         * One feature category: its name and the items to choose from.
         */
        public static class FeatureListBean {
            private String categoryName;
            private List<ProductFeatureItemListBean> productFeatureItemList;

            public String getCategoryName() {
                return categoryName;
            }

            public List<ProductFeatureItemListBean> getProductFeatureItemList() {
                return productFeatureItemList;
            }

            /**
             * One choosable item, with its id, name and checked state.
             */
            public static class ProductFeatureItemListBean {
                private String itemId;
                private String itemName;
                /**
                 * This is text, not a boolean, so the checked state must be compared as a string.
                 */
                private String isChecked;

                public String getItemId() {
                    return itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getIsChecked() {
                    return isChecked;
                }
            }
        }
    }
}
