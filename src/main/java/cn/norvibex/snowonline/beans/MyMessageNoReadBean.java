/*
 * A reply of unread message counts: success and _AUTH_PASSED_ values plus one RowsBean per message
 * type. Nothing is annotated, so keys must match field names.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class MyMessageNoReadBean {

    private String success;
    private String _AUTH_PASSED_;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }

    public String get_AUTH_PASSED_() {
        return _AUTH_PASSED_;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void set_AUTH_PASSED_(String _AUTH_PASSED_) {
        this._AUTH_PASSED_ = _AUTH_PASSED_;
    }

    public static class RowsBean {

        /**
         * count is text, so totals across rows need parsing first. Adding them as strings joins
         * "3" and "2" into "32" rather than 5.
         */
        private String count;
        private String messageType;

        public String getCount() {
            return count;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }
    }
}
