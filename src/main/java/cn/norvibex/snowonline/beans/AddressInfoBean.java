package cn.norvibex.snowonline.beans;

/** The default postal address; data has the same shape as a row of the address list. */
public class AddressInfoBean {
    private UserAddressManagerBean.RowsBean data;

    public UserAddressManagerBean.RowsBean getData() {
        return data;
    }
}
