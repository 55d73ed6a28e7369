/*
 * Single-method listener; the implementer receives the summed count as an int.
 */
package cn.norvibex.snowonline.interfaces;

/**
 * 选择商品后的商品总件数回调
 */
public interface GetSekectCommoidtyAllCountlIistener {
    void getAllCount(int count);
}
