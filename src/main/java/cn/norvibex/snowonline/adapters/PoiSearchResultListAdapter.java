/*
 * Lists map POI search results and shows each result's name and address in a row. getView reuses
 * the holder kept in a recycled row's tag. It looks up the two text views only when it inflates a
 * new row.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import cn.norvibex.snowonline.R;

public class PoiSearchResultListAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * The constructor replaces this with the caller's list and keeps no copy, so the adapter reads
     * whatever that list holds at each call.
     */
    private List<PoiInfo> items = new ArrayList<PoiInfo>();  //items泛型为PoiInfo的集合

    //适配器的构造方法
    public PoiSearchResultListAdapter(Context context, List<PoiInfo> items) {
        this.context = context;
        this.items = items;  //初始化items
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but is discarded when a recycled row supplies its
        // own.
        PoiSearchResultListAdapter$ViewHolder holder = new PoiSearchResultListAdapter$ViewHolder(this);
        if (convertView == null) {
            //加载item布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_poi_search_result, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.location_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.location_address);
            //将ViewHolder存储在Tag中
            convertView.setTag(holder);
        } else {
            holder = (PoiSearchResultListAdapter$ViewHolder) convertView.getTag();
        }

        //初始化子项的数据
        holder.nameView.setText(items.get(position).name);
        holder.addressView.setText(items.get(position).address);
        return convertView;
    }

}
