/*
 * A reply carrying a list of news items. Each RowsBean holds an id, title, picture path, creation
 * stamp and link, all as text. With no annotations, keys must match field names.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class NewsListBean {

    private String success;
    /**
     * Null until setRows runs, so iterating getRows needs a null check.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSuccess() {
        return success;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class RowsBean {

        private String newsId;
        private String title;
        private String picPath;
        /**
         * Kept as a raw String; no date parsing or time zone handling happens here. Sorting these
         * strings compares characters, not times.
         */
        private String createdStamp;
        private String link;

        public String getCreatedStamp() {
            return createdStamp;
        }

        public String getLink() {
            return link;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getTitle() {
            return title;
        }

        public void setCreatedStamp(String createdStamp) {
            this.createdStamp = createdStamp;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
