/*
 * First step of the promotions load. The response to the page-data-id request for
 * PRODUCT_PROMOTION is parsed for a page data id. That id goes, with the city code from
 * LocationHelper, to the page detail request, whose callback fills the promotions list. The detail
 * request starts only after this one succeeds, and both pass the tag string that the fragment
 * cancels in onDestroyView.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.PageDataIdBean;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.LocationHelper;

import com.google.gson.Gson;

//热门活动
class CommodityInfoFragment$5 implements HttpUICallback {
  CommodityInfoFragment$5(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(String result, int code) {
     
    Gson gson = new Gson();
    PageDataIdBean idBean = gson.fromJson(result, PageDataIdBean.class);
    HttpMallHelper.getInstance().getPageDetailInfo("CommodityInfoFragment", this.fragment.getActivity(), idBean.getPageDataId(),
         LocationHelper.getInstance().getCityCode(), new CommodityInfoFragment$5$1(this));
  }

  @Override
  public void exception(String message) {

  }



  @Override
  public void emergency(String code, String message) {
    Intent intent = new Intent(fragment.getActivity(), EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    fragment.getActivity().startActivity(intent);
  }

  @Override
  public void failure(int code, String result, String detail) {

  }



  @Override
  public void dataEmpty(int code) {

  }

  final CommodityInfoFragment fragment;
}
