/*
 * Handles the address list response for loadAddresses, with the mode fixed at creation: 0 for the
 * first load with a loading dialog, -1 for pull-down refresh and 1 for load more. Only mode 0
 * showed a loading dialog, so only mode 0 dismisses one, and only mode 0 shows the error view on
 * failure or exception. Each branch calls finishRefreshFor so that the pull-to-refresh header or
 * footer stops; for mode 0 that call does nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.UserAddressManagerBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.TextDialog;

import com.google.gson.Gson;

class MemberAddressManageActivity$1 implements HttpUICallback {
    final MemberAddressManageActivity activity;
    final int mode;

    MemberAddressManageActivity$1(MemberAddressManageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(String result, int code) {
        if (this.mode == 0) {
            this.activity.dismissLoadingDialog();
        }
        // A success clears any error view that an earlier failed mode-0 load left on screen.
        this.activity.dismissErrorView();
        Gson gson = new Gson();
        UserAddressManagerBean obj = gson.fromJson(result, UserAddressManagerBean.class);
        try {
            // A null parse or missing rows skips all list and view updates, but the refresh below
            // is still finished.
            if (obj != null && obj.getRows() != null) {
                switch (this.mode) {
                    // A refresh replaces the whole list: removeAll with the list itself empties
                    // it, then the new rows are appended.
                    case -1:
                        if (this.activity.addresses != null) {
                            this.activity.addresses.removeAll(this.activity.addresses);
                        }
                        this.activity.addresses.addAll(obj.getRows());
                        break;
                    // Mode 1 leaves the list unchanged; only the adapter notification and the
                    // load-more update below run.
                    case 1:
                        break;
                    // Mode 0 and any other value append rows. On the load from onCreate the list
                    // starts empty, so this fills it.
                    default:
                        this.activity.addresses.addAll(obj.getRows());
                        break;
                }
                this.activity.adapter.notifyDataSetChanged();
                // Passes the number of rows received, so a response of 3 rows calls
                // setNeedLoadMore(3).
                this.activity.refreshView.setNeedLoadMore(obj.getRows().size());
                // Emptiness is checked after the merge, so each refresh that returns zero rows
                // shows the empty layout and builds a new dialog. The dialog is stored on
                // activity.dialog so MemberAddressManageActivity$1$1 can dismiss it; its cancel
                // listener is null.
                if (this.activity.addresses.isEmpty()) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    //弹出添加地址页面
                    this.activity.dialog = new TextDialog(this.activity, R.style.molin_progress_dialog,
                            "添加地址", "您还没有收货地址，是否添加？", this.activity.getResources().getString(R.string.confirm),
                            this.activity.getResources().getString(R.string.cancel), new MemberAddressManageActivity$1$1(this), null);
                    // Any exception from show is printed and ignored, so the refresh below is
                    // still finished.
                    try {
                        this.activity.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                }
            }
            // Runs whether or not the response parsed to usable rows.
            MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
        } catch (Exception e) {
            // If any step above throws, the refresh is still finished here before the stack trace
            // is printed, so the header or footer does not stay in its loading state.
            MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
            e.printStackTrace();
        }
    }

    @Override
    public void failure(int code, String message, String detail) {
        // A failed first load replaces the list with the error view; failed refreshes keep the
        // rows already shown.
        if (this.mode == 0) {
            this.activity.dismissLoadingDialog();
            this.activity.showErrorView(this.activity.listView);
        }
        MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
    }

    @Override
    public void emergency(String code, String message) {
        if (this.mode == 0) {
            this.activity.dismissLoadingDialog();
        }
        // The refresh is finished before EmergencyActivity opens with the code and message as
        // extras.
        MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
        Intent intent = new Intent(this.activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        this.activity.startActivity(intent);
    }

    @Override
    public void dataEmpty(int code) {
        // Empty data changes nothing in the list; it only stops the dialog or the refresh
        // indicator.
        if (this.mode == 0) {
            this.activity.dismissLoadingDialog();
        }
        MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
    }

    @Override
    public void exception(String msg) {
        if (this.mode == 0) {
            this.activity.dismissLoadingDialog();
            this.activity.showErrorView(this.activity.listView);
        }
        MemberAddressManageActivity.finishRefreshFor(this.activity, this.mode);
    }
}
