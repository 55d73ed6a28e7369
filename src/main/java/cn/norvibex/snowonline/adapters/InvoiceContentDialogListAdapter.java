/*
 * Maps each invoice content entry to its name and passes these strings, in the same order, to
 * StringDialogListAdapter, so row i stands for entry i.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;

import cn.norvibex.snowonline.beans.InvoiceContentListBean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the invoice content dialog: the entries' names, in list order.
 */
public class InvoiceContentDialogListAdapter extends StringDialogListAdapter {

    public InvoiceContentDialogListAdapter(Context context, List<DataBean> items) {
        super(context, names(items));
    }

    /**
     * Builds a new list, so entries added to the source list later do not appear in the dialog.
     */
    private static List<String> names(List<DataBean> items) {
        List<String> names = new ArrayList<>();
        for (DataBean item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
