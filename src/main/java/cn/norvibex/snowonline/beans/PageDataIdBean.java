/*
 * A reply carrying a single pageDataId and a success flag, both as text. It is unannotated, so
 * keys must match field names.
 */
package cn.norvibex.snowonline.beans;

public class PageDataIdBean {

    private String pageDataId;
    private String success;

    public String getPageDataId() {
        return pageDataId;
    }

    public String getSuccess() {
        return success;
    }

    public void setPageDataId(String pageDataId) {
        this.pageDataId = pageDataId;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
