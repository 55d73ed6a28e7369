/*
 * Single-method listener; the total arrives already as a String, not a number.
 */
package cn.norvibex.snowonline.interfaces;

/**
 * 选择商品后的合计金额回调
 */
public interface GetToalPriceListener {
    void getTotalPrice(String totalPrice);
}
