/*
 * Shows each circle news item as a one-line title in the header list.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.GatherCircleNewsListBean;

import java.util.ArrayList;

/**
 * 圈子页头部的资讯标题列表。
 */
public class TopicNewsAllAdapter extends ArrayAdapter<GatherCircleNewsListBean.ItemListBean> {

    public TopicNewsAllAdapter(ArrayList<GatherCircleNewsListBean.ItemListBean> items, Context context) {
        super(context, R.layout.topic_news_adapter_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or recycles topic_news_adapter_item and fills it with the item's
        // toString, so the layout's root must be a TextView; the title then replaces that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
