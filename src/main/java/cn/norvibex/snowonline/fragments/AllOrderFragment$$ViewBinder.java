/*
 * Looks up the fragment's pull-to-refresh list and empty-state layout in the given source through
 * the Finder, assigns them to the fragment's fields, and returns an unbinder that later clears
 * those two fields.
 */
package cn.norvibex.snowonline.fragments;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // 创建一个自定义的 Unbinder
        AllOrderFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        // 获取界面的控件
        target.pullToRefreshListView = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'"), R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'");
        // findRequiredView rejects a missing id, so both layout ids must exist in the inflated
        // view; the quoted field name is only used for that error text.
        target.orderListEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.order_list_empty_layout, "field 'orderListEmptyLayout'"), R.id.order_list_empty_layout, "field 'orderListEmptyLayout'");

        // 返回 InnerUnbinder 的实例对象
        return unbinder;
    }

    /**
     * Overridable factory for the returned unbinder, which only stores the target.
     */
    protected AllOrderFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new AllOrderFragment$$ViewBinder$InnerUnbinder<>(target);
    }
}
