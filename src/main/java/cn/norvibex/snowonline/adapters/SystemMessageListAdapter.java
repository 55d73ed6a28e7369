/*
 * Binds each system message to a row that shows its title, time, content and an unread marker. The
 * first bind of a new view looks up its four child views and stores them in a ViewHolder set as
 * the view's tag. Later binds of a recycled view read them back from the tag. The caller's list is
 * read directly, so changes to it appear after notifyDataSetChanged.
 */
package cn.norvibex.snowonline.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.SystemMessageBean;

import java.util.ArrayList;

/**
 * System message rows; an unread message ("0") shows a dot before its title.
 */
public class SystemMessageListAdapter extends BaseAdapter {
    private ArrayList<SystemMessageBean.RowsBean> messages;
    private Activity activity;

    public SystemMessageListAdapter(ArrayList<SystemMessageBean.RowsBean> messages, Activity activity) {
        this.messages = messages;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.systemmessage_activity_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.unread = convertView.findViewById(R.id.system_message_item_unread);
            holder.title = (TextView) convertView.findViewById(R.id.system_message_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.system_message_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.system_message_item_content);
            // The tag links the holder to its row. The getTag branch works only because every view
            // passed back here was created by this branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMessageBean.RowsBean message = messages.get(position);
        // Only the exact string "0" shows the marker, and null or any other value hides it. Both
        // states are always set, so a recycled row never keeps the old marker.
        holder.unread.setVisibility("0".equals(message.getMessageReadStatus()) ? View.VISIBLE : View.GONE);
        holder.title.setText(message.getMessageTitle());
        holder.time.setText(message.getCreatedStamp());
        holder.content.setText(message.getMessageContent());
        return convertView;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; it only caches the row's
     * child views.
     */
    static class ViewHolder {
        View unread;
        TextView title;
        TextView time;
        TextView content;
    }
}
