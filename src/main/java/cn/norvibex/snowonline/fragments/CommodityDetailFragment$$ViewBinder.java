/*
 * Binds CommodityDetailFragment's onClick to the detailWebView view. bind finds the view, records
 * it in the unbinder so that unbind can remove the listener, and attaches a debouncing listener
 * that forwards clicks to the fragment.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommodityDetailFragment$$ViewBinder<T extends CommodityDetailFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		CommodityDetailFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.detailWebView, "method 'onClick'");
		// Stored before the listener is set, so the returned unbinder has the view to clear.
		unbinder.clickView = view;
		view.setOnClickListener(new CommodityDetailFragment$$ViewBinder$1(this, target));
		return unbinder;
	}

	protected CommodityDetailFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
		return new CommodityDetailFragment$$ViewBinder$InnerUnbinder<>(target);
	}
}
