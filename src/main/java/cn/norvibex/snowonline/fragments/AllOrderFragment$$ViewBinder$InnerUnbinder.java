/*
 * Holds the fragment whose views were bound; the first unbind nulls both bound view fields and
 * drops that reference, and any later unbind throws IllegalStateException.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

public class AllOrderFragment$$ViewBinder$InnerUnbinder<T extends AllOrderFragment> implements Unbinder {

    private T target;

    protected AllOrderFragment$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    protected void clearViews(T target) {
        target.pullToRefreshListView = null;
        target.orderListEmptyLayout = null;
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        clearViews(target);
        target = null;
    }
}
