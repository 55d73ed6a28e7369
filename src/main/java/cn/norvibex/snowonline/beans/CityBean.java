/*
 * Parses a list of city rows, each with an id, a name and cityCodeBaiduMap.
 */
package cn.norvibex.snowonline.beans;

import java.util.List;

public class CityBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * AvailableCitiesBean's rows extend this class, so a field added here appears there too.
     */
    public static class RowsBean {
        private String cityId;
        private String cityName;
        private String cityCodeBaiduMap;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCodeBaiduMap() {
            return cityCodeBaiduMap;
        }
    }
}
