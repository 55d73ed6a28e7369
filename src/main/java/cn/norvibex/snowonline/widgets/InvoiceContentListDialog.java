/*
 * Shows a titled pick list of invoice content entries. The constructor stores the title, entries
 * and item-click listener; onCreate wraps the entries in an InvoiceContentDialogListAdapter and
 * shows them in a HeightLimitedListView, so a long list scrolls within a bounded height. Touching
 * outside the window closes the dialog.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.InvoiceContentDialogListAdapter;
import cn.norvibex.snowonline.beans.InvoiceContentListBean.DataBean;

import java.util.List;

public class InvoiceContentListDialog extends Dialog {

    private Context context;

    private String dialogTitle;
    private List<DataBean> list;
    private HeightLimitedListView listView;
    private AdapterView.OnItemClickListener listItemClickListener;

    public InvoiceContentListDialog(Context context, int theme, String title, List<DataBean> list, AdapterView.OnItemClickListener listItemClickListener) {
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
        InvoiceContentDialogListAdapter adapter = new InvoiceContentDialogListAdapter(context, list);
        listView.setAdapter(adapter);

        // With no listener, tapping a row does nothing and the dialog stays open; a listener that
        // should close it must call dismiss itself.
        if(listItemClickListener != null) {
            listView.setOnItemClickListener(listItemClickListener);
        }

        // A null title leaves the title text defined in the shared list layout.
        if(dialogTitle != null) {
            dialogTitleTextView.setText(dialogTitle);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
