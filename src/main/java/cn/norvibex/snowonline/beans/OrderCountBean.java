/*
 * A reply with an order summary: a DataBean holding three counters, for orders waiting on payment,
 * on receipt and on comment, plus success and _AUTH_PASSED_ values. No annotations are used, so
 * keys must match field names.
 */
package cn.norvibex.snowonline.beans;

public class OrderCountBean {

    /**
     * Null until setData runs, so reading a counter through getData() needs a null check first.
     */
    private DataBean data;
    private String success;
    private String _AUTH_PASSED_;

    public DataBean getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public String get_AUTH_PASSED_() {
        return _AUTH_PASSED_;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void set_AUTH_PASSED_(String _AUTH_PASSED_) {
        this._AUTH_PASSED_ = _AUTH_PASSED_;
    }

    public static class DataBean {

        /**
         * The counters are ints that default to 0, so a missing value reads the same as no waiting
         * orders.
         */
        private int waitingPayCount;
        private int waitingReceiveCount;
        private int waitingCommentCount;

        public int getWaitingCommentCount() {
            return waitingCommentCount;
        }

        public int getWaitingPayCount() {
            return waitingPayCount;
        }

        public int getWaitingReceiveCount() {
            return waitingReceiveCount;
        }

        public void setWaitingCommentCount(int waitingCommentCount) {
            this.waitingCommentCount = waitingCommentCount;
        }

        public void setWaitingPayCount(int waitingPayCount) {
            this.waitingPayCount = waitingPayCount;
        }

        public void setWaitingReceiveCount(int waitingReceiveCount) {
            this.waitingReceiveCount = waitingReceiveCount;
        }
    }
}
