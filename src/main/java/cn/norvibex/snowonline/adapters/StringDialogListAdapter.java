/*
 * Shows a list of strings as dialog rows, one text view each, reusing recycled row views through a
 * holder kept in the view's tag.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

import java.util.List;

public class StringDialogListAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<String> items;

    public StringDialogListAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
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
        // A holder is made on every call; for a recycled view it is replaced by the one stored in
        // the tag.
        StringDialogListAdapter$ViewHolder holder = new StringDialogListAdapter$ViewHolder(this);
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout attributes from the XML are
            // ignored.
            convertView = inflater.inflate(R.layout.string_dialog_list_item_layout, null);
            holder.text = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (StringDialogListAdapter$ViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position));
        return convertView;
    }
}
