package cn.norvibex.snowonline.beans;

/** getCartProductNum reply: data is the number of items in the cart. */
public class CartCountBean {
    private int data;

    public int getData() {
        return data;
    }
}
