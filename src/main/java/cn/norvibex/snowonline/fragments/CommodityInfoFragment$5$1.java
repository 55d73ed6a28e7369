/*
 * Second step of the promotions load. It parses the page detail response and, when the first
 * region has items, appends them to fragment.promotionItems. It then installs a new
 * PromotionEventsListAdapter over that list on the hot action list view. Among the error outcomes
 * only emergency acts, opening EmergencyActivity with the code and message.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.PromotionEventsListAdapter;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * 更多促销
 */
class CommodityInfoFragment$5$1 implements HttpUICallback{

	CommodityInfoFragment$5$1(CommodityInfoFragment$5 outer) {
		this.outer = outer;
	}

	@Override
	public void success(String result,
			int code) {

		CommodityInfoFragment fragment = outer.fragment;
		Gson gson = new Gson();
		PageDetailInfoBean detailInfo = gson.fromJson(result, PageDetailInfoBean.class);
		if (detailInfo != null && detailInfo.getData() != null) {
			// Only region 0 is read, and its items are appended rather than swapped in, so the
			// list that the item-click handler indexes grows by exactly these entries.
			if (detailInfo.getData().getRegion().get(0).getAList().size() > 0) {
				fragment.promotionItems.addAll(detailInfo.getData().getRegion().get(0).getAList());
				if (fragment.promotionItems != null) {
					fragment.promotionAdapter = new PromotionEventsListAdapter(fragment.getActivity(), fragment.promotionItems);
					fragment.hotActionListView.setAdapter(fragment.promotionAdapter);
				}
			}
		}
     }

	@Override
	public void exception(String message) {

     }

	@Override
	public void emergency(String code,
			String message) {
    	 Intent intent = new Intent(outer.fragment.getActivity(), EmergencyActivity.class);
         intent.putExtra("emergencyCode", code);
         intent.putExtra("emergencyMessage", message);
         outer.fragment.getActivity().startActivity(intent);

     }

	@Override
	public void failure(int code,
			String result,
			String detail) {

     }

	@Override
	public void dataEmpty(int code) {

     }
  final CommodityInfoFragment$5 outer;
}
