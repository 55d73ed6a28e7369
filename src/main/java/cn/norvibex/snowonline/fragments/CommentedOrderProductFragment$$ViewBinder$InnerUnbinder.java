/*
 * Releases the two views bound into a CommentedOrderProductFragment by setting its fields to null.
 * unbind works only once, because it clears target afterwards.
 */
package cn.norvibex.snowonline.fragments;

import butterknife.Unbinder;

public class CommentedOrderProductFragment$$ViewBinder$InnerUnbinder<T extends CommentedOrderProductFragment> implements Unbinder {
	private T target;

	protected CommentedOrderProductFragment$$ViewBinder$InnerUnbinder(T target) {
		this.target = target;
	}

	protected void releaseViews(T target) {
		target.pullToRefreshListView = null;
		target.commentedCommodityLayout = null;
	}

	@Override
	public final void unbind() {
		// A second unbind call finds target null and throws instead of touching the fragment
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		releaseViews(target);
		target = null;
	}
}
