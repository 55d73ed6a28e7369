/*
 * Gives each adapter one ProgressHelper. showLoadingDialog opens the empty-style waiting dialog,
 * showProgress and showProgressDialog open the normal one, and all three dismiss methods close
 * whichever is open.
 */
package cn.norvibex.snowonline.common;

import android.content.Context;
import android.widget.BaseAdapter;

/** The base of the list adapters whose row actions wait on a request. */
public abstract class MyBaseAdapter extends BaseAdapter {
    /**
     * One dialog slot per adapter, so a new show first closes the previous dialog.
     */
    private final ProgressHelper progress = new ProgressHelper();

    public void showLoadingDialog(Context context) {
        progress.show(context, false);
    }

    public void dismissLoadingDialog() {
        progress.dismiss();
    }

    public void showProgress(Context context) {
        progress.show(context, true);
    }

    public void dismissProgress() {
        progress.dismiss();
    }

    public void showProgressDialog(Context context) {
        progress.show(context, true);
    }

    public void dismissProgressDialog() {
        progress.dismiss();
    }
}
