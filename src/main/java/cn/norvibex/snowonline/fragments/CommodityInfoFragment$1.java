/*
 * Item-click handler for the promotions list: it reads the open type, open id, word and picture of
 * the promotion at the clicked position and passes them, with the hosting activity, to
 * HomeHelper.openTarget.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.utils.HomeHelper;

class CommodityInfoFragment$1 implements AdapterView.OnItemClickListener {
  CommodityInfoFragment$1(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The position indexes promotionItems, the same list the promotions adapter is built on.
    if (this.fragment.promotionItems != null) {
      String openType = this.fragment.promotionItems.get(position).getOpenType();
      String openId = this.fragment.promotionItems.get(position).getOpenId();
      String word = this.fragment.promotionItems.get(position).getWord();
      String pic = this.fragment.promotionItems.get(position).getPic();
      HomeHelper.openTarget(this.fragment.getActivity(), openType, openId, word, pic);
    }
  }

  final CommodityInfoFragment fragment;
}
