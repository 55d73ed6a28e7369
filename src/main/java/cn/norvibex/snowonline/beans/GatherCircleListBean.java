package cn.norvibex.snowonline.beans;

import java.util.List;

/**
 * 圈子列表（GET groups）。
 */
public class GatherCircleListBean {
    private List<ItemListBean> item_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /** A circle's details plus its topic count. */
    public static class ItemListBean extends GatherCircleDetailBean {
        private int topiccount;

        public int getTopiccount() {
            return topiccount;
        }
    }
}
