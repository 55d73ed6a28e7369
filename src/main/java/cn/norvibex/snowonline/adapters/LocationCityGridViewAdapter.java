/*
 * Shows the served cities as text cells in a grid and marks the cell whose name equals currentCity
 * as selected. A tap on a cell stores that city in the shared LocationHelper.selectedCity and then
 * calls the activity's finishWithResult. The city must be stored before that call.
 */
package cn.norvibex.snowonline.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.LocationActivity;
import cn.norvibex.snowonline.beans.AvailableCitiesBean;
import cn.norvibex.snowonline.utils.LocationHelper;

import java.util.List;

/** Grid of the served cities; currentCity is highlighted and a tap makes that city the selected one. */
public class LocationCityGridViewAdapter extends BaseAdapter {
    private final LocationActivity activity;
    private final List<AvailableCitiesBean.RowsBean> cities;
    private final String currentCity;

    public LocationCityGridViewAdapter(LocationActivity activity, List<AvailableCitiesBean.RowsBean> cities, String currentCity) {
        this.activity = activity;
        this.cities = cities;
        this.currentCity = currentCity;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. The cast requires the root of the item layout to be a
        // TextView.
        TextView cityView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.location_city_gridview_item, parent, false));
        final AvailableCitiesBean.RowsBean city = cities.get(position);
        cityView.setText(city.getCityName());
        // The match is exact and case-sensitive, and a city with a null name is never selected.
        cityView.setSelected(city.getCityName() != null && city.getCityName().equals(currentCity));
        // The listener is set again on every bind, so a recycled cell picks the city at its new
        // position and not the one it showed before.
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is stored before finishWithResult runs, so the choice is already in
                // place when the activity finishes.
                LocationHelper.selectedCity = city;
                activity.finishWithResult();
            }
        });
        return cityView;
    }
}
