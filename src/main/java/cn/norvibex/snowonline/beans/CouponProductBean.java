/*
 * Holds a product list reply: a success flag, an _AUTH_PASSED_ value, and one RowsBean per
 * product. The _AUTH_PASSED_ key is the one HttpCommonBean maps by annotation. Nothing here is
 * annotated, so reply keys must match the field and accessor names as written.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class CouponProductBean {

    private String success;
    private String _AUTH_PASSED_;
    /**
     * Null until setRows runs. The setter stores the list it is given as is, so later changes to
     * that list show through getRows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }

    public String get_AUTH_PASSED_() {
        return _AUTH_PASSED_;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void set_AUTH_PASSED_(String _AUTH_PASSED_) {
        this._AUTH_PASSED_ = _AUTH_PASSED_;
    }

    /**
     * One product entry. Both prices are doubles here, while IndentCommodityInfo holds salePrice
     * as text.
     */
    public static class RowsBean {

        private String listPageImgUri;
        private String productId;
        private String productName;
        /**
         * marketPrice and salePrice default to 0.0 when never set, which reads the same as a real
         * zero price.
         */
        private double marketPrice;
        private double salePrice;

        public String getListPageImgUri() {
            return listPageImgUri;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setListPageImgUri(String listPageImgUri) {
            this.listPageImgUri = listPageImgUri;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }
    }
}
