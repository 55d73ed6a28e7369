/*
 * Holds one order's full detail under data, whose type extends the list row. The same order id,
 * state, product and action getters therefore serve both the list and the detail screen, and the
 * detail adds delivery address, invoice and three money amounts. All fields have getters only, so
 * nothing here changes a reply once it is filled.
 */
package cn.norvibex.snowonline.beans;

/**
 * queryMemberOrderDetail reply. DataBean is an order row (it inherits the row fields and the
 * nested CanDoActionListBean) plus address, invoice and amounts.
 */
public class IndentDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Because this extends IndentListBean.RowsBean, code written against a list row also accepts a
     * detail row. A change to RowsBean's fields changes this class too.
     */
    public static class DataBean extends IndentListBean.RowsBean {
        private OrderAddressBean orderAddress;
        private OrderInvoiceBean orderInvoice;
        /**
         * The three amounts are kept exactly as the reply gives them; no total is worked out from
         * them here.
         */
        private double totalProductPrice;
        private double expressFee;
        private double totalPromotionAmount;

        public OrderAddressBean getOrderAddress() {
            return orderAddress;
        }

        public OrderInvoiceBean getOrderInvoice() {
            return orderInvoice;
        }

        public double getTotalProductPrice() {
            return totalProductPrice;
        }

        public double getExpressFee() {
            return expressFee;
        }

        public double getTotalPromotionAmount() {
            return totalPromotionAmount;
        }

        /**
         * The address comes in parts (province, city, district, detailAddress); any joined display
         * string is built by the caller.
         */
        public static class OrderAddressBean {
            private String receiver;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String detailAddress;

            public String getReceiver() {
                return receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDetailAddress() {
                return detailAddress;
            }
        }

        /**
         * Holds only the invoice's title and the name of its content choice.
         */
        public static class OrderInvoiceBean {
            private String invoiceTitle;
            private String invoiceContentName;

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public String getInvoiceContentName() {
                return invoiceContentName;
            }
        }
    }
}
