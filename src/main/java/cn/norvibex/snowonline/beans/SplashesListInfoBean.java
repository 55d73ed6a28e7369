/*
 * Holds a splash-screen list as read by the Jackson 1.x mapper: the JSON keys item_count and
 * item_list map to the two fields through @JsonProperty, and any other keys are skipped instead of
 * failing because of ignoreUnknown. When a key is absent, its field keeps its default of 0 or
 * null.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 描述:启动画面信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SplashesListInfoBean {


    /**
     * itemCount
     */
    @JsonProperty("item_count")
    private int itemCount;

    /**
     * itemList
     */
    @JsonProperty("item_list")
    private List<SplashesInfoBean> itemList;

    /**
     * 得到itemCount
     *
     * @return itemCount
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * 得到itemList
     *
     * @return itemList
     */
    public List<SplashesInfoBean> getItemList() {
        // Returns the stored list itself rather than a copy, and null when item_list was missing
        // from the input.
        return itemList;
    }

    /**
     * 设置itemCount
     *
     * @param itemCount itemCount
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * 设置itemList
     *
     * @param itemList itemList
     */
    public void setItemList(List<SplashesInfoBean> itemList) {
        this.itemList = itemList;
    }
}
