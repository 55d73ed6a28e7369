package cn.norvibex.snowonline.beans;

/**
 * 描述: 购物车选择的总金额
 */
public class SelectCommodityPriceBean {


    /**
     * data
     */
    private double data;

    /**
     * success
     */
    private String success;

    /**
     * _AUTH_PASSED_
     */
    private String _AUTH_PASSED_;

    /**
     * 得到data
     *
     * @return data
     */
    public double getData() {
        // The total is a double, so sums of prices can carry binary rounding error. Round before
        // displaying or comparing amounts.
        return data;
    }

    /**
     * 得到success
     *
     * @return success
     */
    public String getSuccess() {
        return success;
    }

    /**
     * 得到_AUTH_PASSED_
     *
     * @return _AUTH_PASSED_
     */
    public String get_AUTH_PASSED_() {
        // The accessor keeps the underscore-wrapped field name as it stands. Renaming it changes
        // the property name that name-based mapping sees.
        return _AUTH_PASSED_;
    }

    /**
     * 设置data
     *
     * @param data data
     */
    public void setData(double data) {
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

    /**
     * 设置_AUTH_PASSED_
     *
     * @param _AUTH_PASSED_ _AUTH_PASSED_
     */
    public void set_AUTH_PASSED_(String _AUTH_PASSED_) {
        this._AUTH_PASSED_ = _AUTH_PASSED_;
    }
}
