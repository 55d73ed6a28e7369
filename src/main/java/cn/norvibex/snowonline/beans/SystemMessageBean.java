/*
 * Carries a personal notification response: a list of message rows plus a success flag and an auth
 * flag, all kept as Strings behind plain getters and setters. There are no Jackson annotations
 * here, so a mapper that fills it has to match the field or accessor names, including the
 * underscored _AUTH_PASSED_ pair. Each RowsBean holds one message, with every attribute stored as
 * text, including time stamps, ids, read status and type. Callers therefore parse or compare these
 * values themselves.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

/**
 * 个人通知消息实体类
 */
public class SystemMessageBean {


    /**
     * rows
     */
    private List<RowsBean> rows;

    /**
     * success
     */
    private String success;

    /**
     * _AUTH_PASSED_
     */
    private String _AUTH_PASSED_;

    /**
     * 得到rows
     *
     * @return rows
     */
    public List<RowsBean> getRows() {
        // Returns the same list reference that setRows stored, and null until setRows is called,
        // so callers that iterate it must check for null first.
        return rows;
    }

    /**
     * 得到success
     *
     * @return success
     */
    public String getSuccess() {
        // The success flag is text rather than a boolean, so any check on it is a string
        // comparison.
        return success;
    }

    /**
     * 得到_AUTH_PASSED_
     *
     * @return _AUTH_PASSED_
     */
    public String get_AUTH_PASSED_() {
        return _AUTH_PASSED_;
    }

    /**
     * 设置rows
     *
     * @param rows rows
     */
    public void setRows(List<RowsBean> rows) {
        // Keeps the caller's list by reference, so later changes to that list show up through
        // getRows.
        this.rows = rows;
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
        // Stores the auth flag as text, with no conversion or validation.
        this._AUTH_PASSED_ = _AUTH_PASSED_;
    }

    /**
     * 通知消息类
     */
    public static class RowsBean {


        /**
         * createdStamp
         */
        private String createdStamp;

        /**
         * detailOpenId
         */
        private String detailOpenId;

        /**
         * detailOpenType
         */
        private String detailOpenType;

        /**
         * hasDetail
         */
        private String hasDetail;

        /**
         * memberId
         */
        private String memberId;

        /**
         * messageContent
         */
        private String messageContent;

        /**
         * messageId
         */
        private String messageId;

        /**
         * messageReadStatus
         */
        private String messageReadStatus;

        /**
         * messageTitle
         */
        private String messageTitle;

        /**
         * The message type as text, read and written through getMessageType and setMessageType in
         * the same way as the other row fields.
         */
        private String messageType;

        /**
         * 得到createdStamp
         *
         * @return createdStamp
         */
        public String getCreatedStamp() {
            // The created stamp stays a String, and nothing here turns it into a date, so any time
            // parsing or ordering of rows is left to the caller.
            return createdStamp;
        }

        /**
         * 得到detailOpenId
         *
         * @return detailOpenId
         */
        public String getDetailOpenId() {
            return detailOpenId;
        }

        /**
         * 得到detailOpenType
         *
         * @return detailOpenType
         */
        public String getDetailOpenType() {
            return detailOpenType;
        }

        /**
         * 得到hasDetail
         *
         * @return hasDetail
         */
        public String getHasDetail() {
            // hasDetail is raw text. Deciding whether to follow detailOpenId and detailOpenType is
            // up to the code that reads it.
            return hasDetail;
        }

        /**
         * 得到memberId
         *
         * @return memberId
         */
        public String getMemberId() {
            return memberId;
        }

        /**
         * 得到messageContent
         *
         * @return messageContent
         */
        public String getMessageContent() {
            return messageContent;
        }

        /**
         * 得到messageId
         *
         * @return messageId
         */
        public String getMessageId() {
            return messageId;
        }

        /**
         * 得到messageReadStatus
         *
         * @return messageReadStatus
         */
        public String getMessageReadStatus() {
            // Read status is returned as raw text, and nothing here maps it to a boolean.
            return messageReadStatus;
        }

        /**
         * 得到messageTitle
         *
         * @return messageTitle
         */
        public String getMessageTitle() {
            return messageTitle;
        }

        /**
         * Returns null until setMessageType runs or a mapper fills the field.
         */
        public String getMessageType() {
            return messageType;
        }

        /**
         * 设置createdStamp
         *
         * @param createdStamp createdStamp
         */
        public void setCreatedStamp(String createdStamp) {
            this.createdStamp = createdStamp;
        }

        /**
         * 设置detailOpenId
         *
         * @param detailOpenId detailOpenId
         */
        public void setDetailOpenId(String detailOpenId) {
            this.detailOpenId = detailOpenId;
        }

        /**
         * 设置detailOpenType
         *
         * @param detailOpenType detailOpenType
         */
        public void setDetailOpenType(String detailOpenType) {
            this.detailOpenType = detailOpenType;
        }

        /**
         * 设置hasDetail
         *
         * @param hasDetail hasDetail
         */
        public void setHasDetail(String hasDetail) {
            this.hasDetail = hasDetail;
        }

        /**
         * 设置memberId
         *
         * @param memberId memberId
         */
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * 设置messageContent
         *
         * @param messageContent messageContent
         */
        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        /**
         * 设置messageId
         *
         * @param messageId messageId
         */
        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        /**
         * 设置messageReadStatus
         *
         * @param messageReadStatus messageReadStatus
         */
        public void setMessageReadStatus(String messageReadStatus) {
            this.messageReadStatus = messageReadStatus;
        }

        /**
         * 设置messageTitle
         *
         * @param messageTitle messageTitle
         */
        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        /**
         * Stores the value as given, null included.
         */
        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

    }

}
