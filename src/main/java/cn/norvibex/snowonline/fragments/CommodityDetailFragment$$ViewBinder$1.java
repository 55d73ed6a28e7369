/*
 * Click listener that forwards each click let through by DebouncingOnClickListener to the
 * fragment's onClick(). It also holds the binder that created it.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommodityDetailFragment$$ViewBinder$1 extends DebouncingOnClickListener {
	final CommodityDetailFragment$$ViewBinder binder;

	final CommodityDetailFragment target;

	CommodityDetailFragment$$ViewBinder$1(CommodityDetailFragment$$ViewBinder binder, CommodityDetailFragment fragment) {
		this.binder = binder;
		target = fragment;
	}

	@Override public void doClick(View view) {
		target.onClick();
	}
}
