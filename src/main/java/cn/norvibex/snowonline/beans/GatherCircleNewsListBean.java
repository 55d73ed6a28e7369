/*
 * Carries a circle's news as a list of title-and-url pairs. Nothing here sets item_list, so it
 * stays null unless the reply filled it.
 */
package cn.norvibex.snowonline.beans;

import java.util.ArrayList;

/**
 * 圈子资讯（GET groups/{id}/news）。
 */
public class GatherCircleNewsListBean {
    private ArrayList<ItemListBean> item_list;

    public ArrayList<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * One news entry, whose url is the page opened for that title.
     */
    public static class ItemListBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
