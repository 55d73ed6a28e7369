/*
 * Holds the member's saved addresses. Each row pairs province, city and district ids and names
 * with a postal record that holds the address id, receiver, mobile, street detail and a default
 * flag. Only the default flag can be changed after loading.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class UserAddressManagerBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * The region ids and names sit on the row, while the street address sits in the nested postal
     * record, so a full address needs both.
     */
    public static class RowsBean {
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String districtId;
        private String districtName;
        /**
         * May be null when the reply sent no postal record, so readers should check before use.
         */
        private PostalAddressInfoBean postalAddressInfo;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public PostalAddressInfoBean getPostalAddressInfo() {
            return postalAddressInfo;
        }

        public static class PostalAddressInfoBean {
            private String addressId;
            private String receiver;
            private String mobile;
            private String detailAddress;
            /**
             * The getter is isIsDefault because the field name already starts with is. Nothing
             * here keeps a single default across rows; setIsDefault changes this row only.
             */
            private boolean isDefault;

            public String getAddressId() {
                return addressId;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
