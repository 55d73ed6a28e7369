/*
 * One product line of an order, read by Jackson: id, name, image path, price and quantity, with
 * other keys ignored. The quantity arrives under saleNumber but is exposed as buyNumber. Price and
 * quantity both stay as text.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IndentCommodityInfo {
    @JsonProperty(value = "productId")
    private String productId;
    /**
     * The saleNumber key lands in buyNumber. The field can be renamed freely, but the annotation
     * value must keep matching the key.
     */
    @JsonProperty(value = "saleNumber")
    private String buyNumber;
    @JsonProperty(value = "productName")
    private String productName;
    @JsonProperty(value = "listPageImgUri")
    private String listPageImgUri;
    /**
     * Text here, while CouponProductBean holds salePrice as a double. Convert it before any
     * arithmetic.
     */
    @JsonProperty(value = "salePrice")
    private String salePrice;

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getListPageImgUri() {
        return listPageImgUri;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setListPageImgUri(String listPageImgUri) {
        this.listPageImgUri = listPageImgUri;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
