/*
 * Removes the click listener that the detail fragment's binder set on clickView. unbind does this
 * once and throws on a second call, since target is then null.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;

public class CommodityDetailFragment$$ViewBinder$InnerUnbinder<T extends CommodityDetailFragment> implements Unbinder {
	private T target;

	/**
	 * Set by the binder during bind; releaseViews relies on it being there.
	 */
	View clickView;

	protected CommodityDetailFragment$$ViewBinder$InnerUnbinder(T target) {
		this.target = target;
	}

	protected void releaseViews(T target) {
		clickView.setOnClickListener(null);
	}

	@Override
	public final void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		releaseViews(target);
		target = null;
	}
}
