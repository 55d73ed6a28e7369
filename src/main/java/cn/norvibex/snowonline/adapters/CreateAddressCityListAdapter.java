/*
 * Lists the cities in a CityBean for an address picker and marks the selected city with a
 * highlight colour and a check icon. The selection is fixed at construction as both an index and a
 * name, and a row counts as selected if either one matches. Rows are recycled through a tagged
 * ViewHolder.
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
import cn.norvibex.snowonline.beans.CityBean;

public class CreateAddressCityListAdapter extends BaseAdapter {
    /**
     * Rows are read from this bean on each call, so getCount and getView follow its current list.
     */
    private CityBean cityBean;
    private int selectedIndex;
    private String selectedName;

    public CreateAddressCityListAdapter(CityBean cityBean,int selectedIndex, String selectedName){
        this.cityBean=cityBean;
        this.selectedIndex=selectedIndex;
        this.selectedName=selectedName;
    }
    @Override
    public int getCount() {
        return cityBean.getRows().size();
    }

    @Override
    public Object getItem(int position) {
        return cityBean.getRows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_region,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.nameView=(TextView)convertView.findViewById(R.id.item_layout_region_name);
            viewHolder.checkIcon=(ImageView)convertView.findViewById(R.id.item_layout_region_icon_check);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        try{
            if (cityBean.getRows().get(position).getCityName() != null) {
                viewHolder.nameView.setText(cityBean.getRows().get(position).getCityName());
                // Either test selects a row. For example, with selectedIndex 2 and a selectedName
                // equal to the name at row 5, both row 2 and row 5 are marked.
                if (selectedIndex == position || selectedName.equals(cityBean.getRows().get(position).getCityName())) {
                    viewHolder.nameView.setTextColor(Color.parseColor("#EAB300"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    // The default colour and hidden icon are set explicitly, so a recycled row
                    // that was highlighted before is reset.
                    viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the name view and check icon so they are looked up only when a row is inflated.
     */
    static class ViewHolder {
        TextView nameView;
        ImageView checkIcon;
    }
}
