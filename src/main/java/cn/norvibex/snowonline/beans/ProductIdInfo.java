package cn.norvibex.snowonline.beans;

/**
 * 描述:获取到商品Id
 */

public class ProductIdInfo {


    /**
     * data
     */
    private String data;

    /**
     * success
     */
    private String success;

    /**
     * 得到data
     *
     * @return data
     */
    public String getData() {
        return data;
    }

    /**
     * 得到success
     *
     * @return success
     */
    public String getSuccess() {
        // success is kept as a String rather than a boolean, so callers must compare its text
        // instead of testing a flag.
        return success;
    }

    /**
     * 设置data
     *
     * @param data data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 设置success
     *
     * @param success success
     */
    public void setSuccess(String success) {
        this.success = success;
    }

}
