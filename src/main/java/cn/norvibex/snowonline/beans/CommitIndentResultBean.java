/*
 * Holds the reply to submitting an order: a success value plus the new order id and the amount to
 * pay.
 */
package cn.norvibex.snowonline.beans;

public class CommitIndentResultBean {
    /**
     * success is text, not a boolean, so it must be compared as a string.
     */
    private String success;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private double totalAmountPayable;

        public String getOrderId() {
            return orderId;
        }

        public double getTotalAmountPayable() {
            return totalAmountPayable;
        }
    }
}
