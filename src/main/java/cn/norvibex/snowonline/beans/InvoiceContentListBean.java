/*
 * Holds a list of invoice content choices, each an id with its display name, read-only once
 * filled.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class InvoiceContentListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
