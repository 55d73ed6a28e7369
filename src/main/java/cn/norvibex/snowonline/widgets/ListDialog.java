/*
 * Shows a titled pick list of job entries using the same layout as the invoice content list.
 * Title, entries and item-click listener are stored by the constructor and applied in onCreate,
 * where a DialogListAdapter fills a HeightLimitedListView so long lists scroll inside a capped
 * height. A touch outside the window closes it.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.DialogListAdapter;
import cn.norvibex.snowonline.beans.JobInfoBean;

import java.util.List;

public class ListDialog extends Dialog {

    private Context context;

    private String dialogTitle;
    private List<JobInfoBean> list;
    private HeightLimitedListView listView;
    private AdapterView.OnItemClickListener listItemClickListener;

    public ListDialog(Context context, int theme, String title, List<JobInfoBean> list, AdapterView.OnItemClickListener listItemClickListener) {
        super(context, theme);
        this.context = context;
        this.dialogTitle = title;
        this.list = list;
        this.listItemClickListener = listItemClickListener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        TextView dialogTitleTextView = (TextView) findViewById(R.id.dialog_title);
        listView = (HeightLimitedListView) findViewById(R.id.listview);
        DialogListAdapter adapter = new DialogListAdapter(context, list);
        listView.setAdapter(adapter);

        // Row taps are only handled when a listener was supplied; closing the dialog after a
        // choice is left to that listener.
        if(listItemClickListener != null) {
            listView.setOnItemClickListener(listItemClickListener);
        }

        // Without a title the layout's own title text stays in place.
        if(dialogTitle != null) {
            dialogTitleTextView.setText(dialogTitle);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
