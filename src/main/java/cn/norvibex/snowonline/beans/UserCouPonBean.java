/*
 * Holds the member's coupons. Each row has id, key, name, scope, face amount, minimum amount and
 * start and end dates, all read-only here.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class UserCouPonBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String key;
        private String name;
        /** "1": only some products take the coupon (listed by getCouponProduct). */
        private String scope;
        /**
         * amount and minAmount are doubles kept as given. No check that an order reaches minAmount
         * is done here.
         */
        private double amount;
        private double minAmount;
        /**
         * The start and end dates stay strings; parsing them or checking whether a coupon is still
         * valid is left to the caller.
         */
        private String startDate;
        private String endDate;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getScope() {
            return scope;
        }

        public double getAmount() {
            return amount;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
