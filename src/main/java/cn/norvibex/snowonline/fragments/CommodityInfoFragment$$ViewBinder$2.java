package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the more-comments link to the fragment's onClick. The debouncing base drops
 * rapid repeat clicks.
 */
class CommodityInfoFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  CommodityInfoFragment$$ViewBinder$2(CommodityInfoFragment$$ViewBinder arg0,
      CommodityInfoFragment arg1) {
    binder = arg0;
    fragment = arg1;
  }

  @Override
  public void doClick(View p0) {
    this.fragment.onClick(p0);
  }

  final CommodityInfoFragment fragment;

  final CommodityInfoFragment$$ViewBinder binder;
}
