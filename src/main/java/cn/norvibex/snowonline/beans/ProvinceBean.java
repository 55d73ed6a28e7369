/*
 * Holds the province list, each row a provinceId with its display name, read-only once filled.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class ProvinceBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String provinceId;
        private String provinceName;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }
}
