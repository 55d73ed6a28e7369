package cn.norvibex.snowonline.beans;

public class AliPayBean {
    /** The signed order string handed to the Alipay SDK. */
    private String data;

    public String getData() {
        return data;
    }
}
