/*
 * A reply holding an order's operation history. DataBean carries the order number, a distributor
 * value and a list of OperationListBean entries. Each entry records one action that moved the
 * order from a before state to an after state. Every field is a String, ids and stamps included,
 * and nothing is annotated, so keys must match field names. Nothing here sorts the list or checks
 * that the states chain.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class OrderOperationBean {

    /**
     * Null until setData runs. Reaching the entries through getData().getOperationList() needs a
     * null check at both steps.
     */
    private DataBean data;
    private String success;
    /**
     * Uses the same key name as the _AUTH_PASSED_ that HttpCommonBean maps by annotation.
     */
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

    /**
     * Nested three levels deep: OrderOperationBean, then DataBean, then OperationListBean. Each
     * level is static, so it can be created without an enclosing instance, as reflection-based
     * mappers need.
     */
    public static class DataBean {

        private String orderNo;
        private String distributor;
        /**
         * Entries keep the order of the list passed to setOperationList. No sorting by
         * createdStamp happens here, and the list stays null if never set.
         */
        private List<OperationListBean> operationList;

        public String getDistributor() {
            return distributor;
        }

        public List<OperationListBean> getOperationList() {
            return operationList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setDistributor(String distributor) {
            this.distributor = distributor;
        }

        public void setOperationList(List<OperationListBean> operationList) {
            this.operationList = operationList;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * One operation entry. The action, the before state and the after state each come as an id
         * and a name side by side. The operator is given as an id and a type, and memo and
         * actionDescription hold free text.
         */
        public static class OperationListBean {

            private String operationId;
            /**
             * Sits beside the parent DataBean's orderNo; the shown code does not check that the
             * two agree.
             */
            private String orderId;
            private String actionId;
            private String actionName;
            /**
             * Entries chain only when one entry's afterStateId equals the next entry's
             * beforeStateId. Nothing here enforces that.
             */
            private String beforeStateId;
            private String beforeStateName;
            private String afterStateId;
            private String afterStateName;
            private String actionDescription;
            private String memo;
            private String operatorId;
            /**
             * Raw text, with no set of allowed operator types defined here.
             */
            private String operatorType;
            /**
             * Text, so ordering entries by time needs parsing first. Comparing the strings
             * directly only matches time order if every stamp uses the same fixed-width format.
             */
            private String createdStamp;

            public String getActionDescription() {
                return actionDescription;
            }

            public String getActionId() {
                return actionId;
            }

            public String getActionName() {
                return actionName;
            }

            public String getAfterStateId() {
                return afterStateId;
            }

            public String getAfterStateName() {
                return afterStateName;
            }

            public String getBeforeStateId() {
                return beforeStateId;
            }

            public String getBeforeStateName() {
                return beforeStateName;
            }

            public String getCreatedStamp() {
                return createdStamp;
            }

            public String getMemo() {
                return memo;
            }

            public String getOperationId() {
                return operationId;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOperatorType() {
                return operatorType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setActionDescription(String actionDescription) {
                this.actionDescription = actionDescription;
            }

            public void setActionId(String actionId) {
                this.actionId = actionId;
            }

            public void setActionName(String actionName) {
                this.actionName = actionName;
            }

            public void setAfterStateId(String afterStateId) {
                this.afterStateId = afterStateId;
            }

            public void setAfterStateName(String afterStateName) {
                this.afterStateName = afterStateName;
            }

            public void setBeforeStateId(String beforeStateId) {
                this.beforeStateId = beforeStateId;
            }

            public void setBeforeStateName(String beforeStateName) {
                this.beforeStateName = beforeStateName;
            }

            public void setCreatedStamp(String createdStamp) {
                this.createdStamp = createdStamp;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setOperationId(String operationId) {
                this.operationId = operationId;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public void setOperatorType(String operatorType) {
                this.operatorType = operatorType;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }

    }

}
