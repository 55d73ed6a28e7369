/*
 * Click listener attached to the detail button, whose debounced doClick forwards the clicked view
 * to the fragment's onClick, which then picks an action by view id.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommodityInfoFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  CommodityInfoFragment$$ViewBinder$1(CommodityInfoFragment$$ViewBinder binder,
      CommodityInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View clickedView) {
    this.fragment.onClick(clickedView);
  }

  final CommodityInfoFragment fragment;

  final CommodityInfoFragment$$ViewBinder binder;
}
