/*
 * Looks up the comment list and the empty-state layout by id in the given source, casts them and
 * stores them in a CommodityCommentFragment. It returns an unbinder that later sets those same
 * fields to null.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommodityCommentFragment$$ViewBinder<T extends CommodityCommentFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		CommodityCommentFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The description names the field rather than the id, because the view with id
		// commodity_comment_list is stored in pullToRefreshListView.
		view = finder.findRequiredView(source, R.id.commodity_comment_list, "field 'pullToRefreshListView'");
		target.pullToRefreshListView = finder.castView(view, R.id.commodity_comment_list, "field 'pullToRefreshListView'");
		view = finder.findRequiredView(source, R.id.comment_empty_layout, "field 'commentEmptyLayout'");
		target.commentEmptyLayout = finder.castView(view, R.id.comment_empty_layout, "field 'commentEmptyLayout'");
		return unbinder;
	}

	/**
	 * Protected so that a subclass binder can return its own unbinder.
	 */
	protected CommodityCommentFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
		return new CommodityCommentFragment$$ViewBinder$InnerUnbinder<>(target);
	}
}
