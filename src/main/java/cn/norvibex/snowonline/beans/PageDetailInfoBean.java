/*
 * Describes a configurable page as a list of regions. Each region has a type, a render type, a
 * title and a list of items, and each item holds what it opens (openType, openId), a word and a
 * picture. Only product items also carry a product with prices and promotions. A reader walks
 * data, then region, then each region's aList, and checks product for null on items that are not
 * product items.
 */
package cn.norvibex.snowonline.beans;

import java.util.ArrayList;
import java.util.List;

/** getPageDetailInfoByPageDataId reply: the page's regions, each with its items (aList). */
public class PageDetailInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RegionBean> region;

        public List<RegionBean> getRegion() {
            return region;
        }

        /**
         * One region of the page. regionTypeId and renderTypeId are kept as strings and are not
         * interpreted here.
         */
        public static class RegionBean {
            private String regionTypeId;
            private String renderTypeId;
            private String title;
            /**
             * Declared as ArrayList, not List, so the getter hands back the concrete type, which
             * callers can use as an ArrayList directly.
             */
            private ArrayList<AListBean> aList;

            public String getRegionTypeId() {
                return regionTypeId;
            }

            public String getRenderTypeId() {
                return renderTypeId;
            }

            public String getTitle() {
                return title;
            }

            /**
             * The getter's capitalised A follows the field aList; code that finds values by getter
             * name sees the property through this method.
             */
            public ArrayList<AListBean> getAList() {
                return aList;
            }

            public static class AListBean {
                /**
                 * openType and openId together say what tapping the item opens; both stay raw
                 * strings here.
                 */
                private String openType;
                private String openId;
                private String word;
                private String pic;
                /** Set for PRODUCT_TYPE items only. */
                private ProductBean product;

                public String getOpenType() {
                    return openType;
                }

                public String getOpenId() {
                    return openId;
                }

                public String getWord() {
                    return word;
                }

                public String getPic() {
                    return pic;
                }

                public ProductBean getProduct() {
                    return product;
                }

                public static class ProductBean {
                    private String productId;
                    private String productName;
                    private String listPageImgUri;
                    /**
                     * marketPrice and salePrice are both doubles and are kept side by side. No
                     * discount is worked out here.
                     */
                    private double marketPrice;
                    private double salePrice;
                    /**
                     * Each promotion is a type string and a tag string; the list may be null or
                     * empty.
                     */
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

                    public double getMarketPrice() {
                        return marketPrice;
                    }

                    public double getSalePrice() {
                        return salePrice;
                    }

                    public List<PromotionsBean> getPromotions() {
                        return promotions;
                    }

                    public static class PromotionsBean {
                        private String type;
                        private String tag;

                        public String getType() {
                            return type;
                        }

                        public String getTag() {
                            return tag;
                        }
                    }
                }
            }
        }
    }
}
