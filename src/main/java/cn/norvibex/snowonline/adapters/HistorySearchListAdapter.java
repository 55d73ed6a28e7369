/*
 * Shows an array of keywords one per row, each in the item_text view of the history row layout.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.norvibex.snowonline.R;

/**
 * 一行一个关键字（搜索历史、可选城市）。
 */
public class HistorySearchListAdapter extends ArrayAdapter<String> {

    public HistorySearchListAdapter(Context context, String[] keywords) {
        // ArrayAdapter wraps an array in a fixed-size list, so add or remove on this adapter
        // throws.
        super(context, R.layout.listview_item_history_search, R.id.item_text, keywords);
    }
}
