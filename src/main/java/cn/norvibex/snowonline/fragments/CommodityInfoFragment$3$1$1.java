/*
 * Callback for the request that maps the chosen feature combination to a product id. Each outcome
 * first dismisses the progress that the grid click showed. On success the parsed id replaces
 * fragment.productId, is passed to the activity, and the detail is reloaded without the loading
 * dialog, which re-renders prices, pictures and feature grids for the new product. An emergency
 * opens EmergencyActivity with the code and message as extras.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.ProductIdInfo;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * 根据商品服务获得标识
 */
class CommodityInfoFragment$3$1$1 implements HttpUICallback {
  CommodityInfoFragment$3$1$1(CommodityInfoFragment$3$1 listener) {
    this.listener = listener;
  }

  @Override
  public void success(String result, int code) {
    CommodityInfoFragment fragment = listener.outer.fragment;
    fragment.dismissNormalProgress();
    Gson gson = new Gson();
    ProductIdInfo productIdInfo = gson.fromJson(result, ProductIdInfo.class);
    // The activity and the reload both take the value from fragment.productId, so it is assigned
    // first.
    fragment.productId = productIdInfo.getData();
    fragment.activity.setCommodityId(fragment.productId);
    CommodityInfoFragment.reloadDetail(fragment, false, fragment.productId);
  }

  @Override
  public void exception(String message) {
    listener.outer.fragment.dismissNormalProgress();
  }

  @Override
  public void emergency(String code, String message) {
    listener.outer.fragment.dismissNormalProgress();
    Intent intent = new Intent(listener.outer.fragment.getActivity(), EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    listener.outer.fragment.getActivity().startActivity(intent);
  }

  @Override
  public void failure(int code, String result, String detail) {
    listener.outer.fragment.dismissNormalProgress();
  }

  @Override
  public void dataEmpty(int code) {
    listener.outer.fragment.dismissNormalProgress();
  }

  final CommodityInfoFragment$3$1 listener;
}
