/*
 * Sets the list and empty-layout fields of a CommodityCommentFragment to null when unbind is
 * called. A second call throws, because target is cleared after the first.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

public class CommodityCommentFragment$$ViewBinder$InnerUnbinder<T extends CommodityCommentFragment> implements Unbinder {
	private T target;

	protected CommodityCommentFragment$$ViewBinder$InnerUnbinder(T target) {
		this.target = target;
	}

	protected void releaseViews(T target) {
		target.pullToRefreshListView = null;
		target.commentEmptyLayout = null;
	}

	@Override
	public final void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		releaseViews(target);
		target = null;
	}
}
