/*
 * Lists the districts in a DistrictBean for an address picker and marks the selected district with
 * a highlight colour and a check icon. The selection is given at construction as an index and a
 * name, and a row is marked when either one matches it. Recycled rows reuse their views through a
 * tagged ViewHolder.
 */
package cn.norvibex.snowonline.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.DistrictBean;

public class CreateAddressDistrictListAdapter extends BaseAdapter {
    /**
     * The rows are fetched from this bean on every call, so the adapter reflects its list at the
     * time the view asks.
     */
    private DistrictBean districtBean;
    private int selectedIndex;
    private String selectedName;

    public CreateAddressDistrictListAdapter(DistrictBean districtBean, int selectedIndex, String selectedName) {
        this.districtBean = districtBean;
        this.selectedIndex = selectedIndex;
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return districtBean.getRows().size();
    }

    @Override
    public Object getItem(int position) {
        return districtBean.getRows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_region, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_layout_region_name);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.item_layout_region_icon_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            if (districtBean.getRows().get(position).getDistrictName() != null) {
                viewHolder.nameView.setText(districtBean.getRows().get(position).getDistrictName());
                // A row is marked if its position equals selectedIndex or its name equals
                // selectedName. With selectedIndex 0 and a selectedName matching row 3, both row 0
                // and row 3 show the check.
                if (selectedIndex == position || selectedName.equals(districtBean.getRows().get(position).getDistrictName())) {
                    viewHolder.nameView.setTextColor(Color.parseColor("#EAB300"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    // Unselected rows get the default colour and a hidden icon explicitly, which
                    // clears any highlight left on a recycled row.
                    viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Keeps the name view and check icon found at inflation, so rebinding skips the lookups.
     */
    public class ViewHolder {
        TextView nameView;
        ImageView checkIcon;
    }
}
