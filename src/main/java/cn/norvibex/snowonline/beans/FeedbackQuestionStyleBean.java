/*
 * A reply listing feedback question types: a success flag, a total, and one RowsBean per type.
 * With no annotations, reply keys must match the field names.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class FeedbackQuestionStyleBean {

    private String success;
    /**
     * An int that defaults to 0. Nothing here ties it to rows.size(), so the two values can
     * differ.
     */
    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One question type: its id and its name, both held as text.
     */
    public static class RowsBean {

        private String questionTypeId;
        private String questionTypeName;

        public String getQuestionTypeId() {
            return questionTypeId;
        }

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeId(String questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }
    }
}
