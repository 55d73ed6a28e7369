/*
 * Wraps a list of JobInfoBean nodes with a count; Jackson reads both from item_count and
 * item_list.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobInfoListBean {
    /**
     * Taken from the reply as is, not derived from itemList, so the two can differ. itemList is
     * null if item_list is absent.
     */
    @JsonProperty(value = "item_count")
    private int itemCount;
    @JsonProperty(value = "item_list")
    private List<JobInfoBean> itemList;

    public int getItemCount() {
        return itemCount;
    }

    public List<JobInfoBean> getItemList() {
        return itemList;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemList(List<JobInfoBean> itemList) {
        this.itemList = itemList;
    }
}
