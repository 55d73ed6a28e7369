/*
 * Shows search suggestions one per row, using the history row layout and its item_text view.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.norvibex.snowonline.R;

import java.util.List;

/**
 * 搜索建议，一行一条。列表由调用方就地更新后 notifyDataSetChanged。
 */
public class SuggestSearchListAdapter extends ArrayAdapter<String> {

    public SuggestSearchListAdapter(Context context, List<String> suggestions) {
        super(context, R.layout.listview_item_history_search, R.id.item_text, suggestions);
    }
}
