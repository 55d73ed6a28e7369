/*
 * Holds at most one waiting dialog and one list footer error row, and removes the old one before
 * making a new one so neither is left on screen.
 */
package cn.norvibex.snowonline.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.EmptyProgressDialog;
import cn.norvibex.snowonline.widgets.NormalProgressDialog;

/**
 * The waiting dialog and the list error row that the base screens, fragments and adapters share.
 */
final class ProgressHelper {
    private Dialog dialog;
    private ListView errorList;
    private View errorView;

    void show(Context context, boolean normal) {
        // Closes any dialog still open, so repeated shows never stack dialogs.
        dismiss();
        dialog = normal ? new NormalProgressDialog(context, R.style.molin_progress_dialog)
                : new EmptyProgressDialog(context, R.style.molin_progress_dialog);
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts fresh.
        dialog = null;
    }

    /** Adds the error row under the list once; dismissError takes it away. */
    void showError(ListView listView) {
        // The same list already has the row, and adding it again would give two footers.
        if (errorList == listView) {
            return;
        }
        dismissError();
        errorView = LayoutInflater.from(listView.getContext()).inflate(R.layout.adapter_error, listView, false);
        // Added as not selectable, so tapping the error row fires no item click.
        listView.addFooterView(errorView, null, false);
        errorList = listView;
    }

    void dismissError() {
        if (errorList != null) {
            errorList.removeFooterView(errorView);
        }
        errorList = null;
        errorView = null;
    }
}
