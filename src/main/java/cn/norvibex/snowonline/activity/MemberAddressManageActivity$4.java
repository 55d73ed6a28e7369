/*
 * Pull-to-refresh listener for the address list. Pulling down reloads in mode -1, which replaces
 * the list and then closes the pull-down header through finishRefreshFor. Pulling up does nothing,
 * and initViews turns pull loading off.
 */
package cn.norvibex.snowonline.activity;

import android.widget.ListView;

import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;

class MemberAddressManageActivity$4 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MemberAddressManageActivity activity;

    MemberAddressManageActivity$4(MemberAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        MemberAddressManageActivity.loadAddressesFor(this.activity, -1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
