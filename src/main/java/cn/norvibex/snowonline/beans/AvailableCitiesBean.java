package cn.norvibex.snowonline.beans;

import java.util.List;

/** The cities the shop serves; each row is a city row as the address lists give it. */
public class AvailableCitiesBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean extends CityBean.RowsBean {
    }
}
