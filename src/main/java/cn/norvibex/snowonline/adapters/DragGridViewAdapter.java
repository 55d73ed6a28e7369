package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

import java.util.List;

/**
 * Items of a DragGridView. While editing is off, the cell the dragged item will land in
 * (holdPosition) shows empty; moveItem reorders the list.
 */
public class DragGridViewAdapter extends ArrayAdapter<String> {
    private boolean editing = true;
    private int holdPosition = -1;

    public DragGridViewAdapter(Context context, List<String> items) {
        super(context, R.layout.channel_item, R.id.item_text, items);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void moveItem(int from, int to) {
        holdPosition = to;
        String item = getItem(from);
        setNotifyOnChange(false);
        remove(item);
        insert(item, to);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell each time: DragGridView hides the dragged cell's view.
        View view = super.getView(position, null, parent);
        TextView text = (TextView) view.findViewById(R.id.item_text);
        boolean hidden = !editing && position == holdPosition;
        if (hidden) {
            text.setText("");
        }
        text.setSelected(hidden);
        return view;
    }
}
