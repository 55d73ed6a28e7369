/*
 * Gives each fragment its own ProgressHelper, so these methods act on one waiting dialog and one
 * list error row per fragment instance.
 */
package cn.norvibex.snowonline.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

public class BaseFragment extends Fragment {
    private final ProgressHelper progress = new ProgressHelper();

    public void showNormalProgress(FragmentActivity activity) {
        progress.show(activity, true);
    }

    public void loadingDialogShow(FragmentActivity activity) {
        progress.show(activity, true);
    }

    public void dismissNormalProgress() {
        progress.dismiss();
    }

    /**
     * Opens the empty-style dialog, whereas showNormalProgress and loadingDialogShow open the
     * normal one. All three share one slot, so either dismiss method closes whichever dialog is
     * open.
     */
    public void showLoadingDialog(Context context) {
        progress.show(context, false);
    }

    public void dismissLoadingDialog() {
        progress.dismiss();
    }

    public void showErrorView(ListView listView) {
        progress.showError(listView);
    }

    public void dismissErrorView() {
        progress.dismissError();
    }
}
