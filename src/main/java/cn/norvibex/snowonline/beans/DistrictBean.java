/*
 * Parses a list of district rows, each with an id and a name.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class DistrictBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One district: the id to send back and the name to show.
     */
    public static class RowsBean {
        private String districtId;
        private String districtName;

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
