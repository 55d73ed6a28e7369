package cn.norvibex.snowonline.utils;

/** The cart badge's state: how many products, and whether every line is selected. */
public class CartHelper {
    public static int count = 0;
    public static boolean enabled = false;
}
