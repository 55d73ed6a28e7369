/*
 * Dialog that shows a titled list of strings. The constructor only stores the title, items and
 * click listener, and onCreate inflates dialog_array and binds them, so the list and title exist
 * only once the dialog is first shown. Touching outside the dialog cancels it.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.DialogArrayAdapter;

public class ArrayDialog extends Dialog{
    private HeightLimitedListView listView;
    private AdapterView.OnItemClickListener listItemClickListener;
    private String dialogTitle;
    private String []stringArray;
    /**
     * Kept so onCreate can build the adapter.
     */
    private Context context;
    public ArrayDialog(Context context, int themeResId, String dialogTitle, String []s, AdapterView.OnItemClickListener listItemClickListener) {
        super(context, themeResId);
        this.context = context;
        this.dialogTitle = dialogTitle;
        this.stringArray = s;
        this.listItemClickListener = listItemClickListener;
        this.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {

        super.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_array);
        TextView titleTextView = (TextView) findViewById(R.id.title_text_view);
        listView = (HeightLimitedListView) findViewById(R.id.list_view);
        DialogArrayAdapter dialogArrayAdapter = new DialogArrayAdapter(context, stringArray);
        listView.setAdapter(dialogArrayAdapter);
        // Without a listener, items do nothing on click; the dialog itself never dismisses on an
        // item click.
        if (listItemClickListener != null) {
            listView.setOnItemClickListener(listItemClickListener);
        }
        // A null title leaves whatever text the layout defines.
        if(dialogTitle != null) {
            titleTextView.setText(dialogTitle);
        }

    }

    public void show() {
        super.show();
    }
}
