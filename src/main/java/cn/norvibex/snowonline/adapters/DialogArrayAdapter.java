/*
 * Shows an array of strings as single-text rows for a dialog list, using each position as its item
 * id.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

public class DialogArrayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public DialogArrayAdapter(Context context, String[] items) {
        // The inflater is taken from the context once and reused for every new row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fresh holder is filled only when a row is inflated; for a recycled row, the holder
        // stored in its tag takes its place.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_layout_array_adapter, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_layout_array_adapter_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a recycled row always shows the string at its new
        // position.
        viewHolder.textView.setText(items[position]);
        return convertView;
    }

    /**
     * Caches the row's text view, stored as the row's tag.
     */
    class ViewHolder{
        TextView textView;
    }
}
