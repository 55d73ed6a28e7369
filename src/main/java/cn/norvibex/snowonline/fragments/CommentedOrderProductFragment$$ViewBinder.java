/*
 * Binds a CommentedOrderProductFragment to its layout. bind creates the unbinder first, then looks
 * up each view by id, casts it to the field's type and stores it in the fragment. It returns the
 * unbinder that later sets the same two fields to null.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommentedOrderProductFragment$$ViewBinder<T extends CommentedOrderProductFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		CommentedOrderProductFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The quoted description names the target field, so a lookup or cast that fails can report
		// which binding broke.
		view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
		target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
		view = finder.findRequiredView(source, R.id.commentedCommodityLayout, "field 'commentedCommodityLayout'");
		target.commentedCommodityLayout = finder.castView(view, R.id.commentedCommodityLayout, "field 'commentedCommodityLayout'");
		return unbinder;
	}

	/**
	 * Protected so that a subclass binder can hand back its own unbinder.
	 */
	protected CommentedOrderProductFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
		return new CommentedOrderProductFragment$$ViewBinder$InnerUnbinder<>(target);
	}
}
