/*
 * Callback for the product comments request. On success with at least one row, it copies the rows
 * into a new comments list and sets a fresh ProductCommentListAdapter on the evaluation list.
 * Otherwise it replaces the text of the "more" link with a fixed message and makes the link
 * unclickable. Exception, failure and empty-data outcomes do nothing, and an emergency opens
 * EmergencyActivity with the code and message.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.ProductCommentListAdapter;
import cn.norvibex.snowonline.beans.ProductCommentBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 评论
 */
class CommodityInfoFragment$4 implements HttpUICallback {
  CommodityInfoFragment$4(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(String result, int code) {
    Gson gson = new Gson();
    ProductCommentBean commentInfo = gson.fromJson(result, ProductCommentBean.class);
    // A parse result with zero rows takes the else branch, after which the "more" link no longer
    // reaches onClick.
    if (commentInfo != null && commentInfo.getRows().size() > 0) {
      fragment.comments = new ArrayList<>();
      fragment.comments.addAll(commentInfo.getRows());
      fragment.commentAdapter = new ProductCommentListAdapter("CommodityInfoFragment", fragment.comments,
          fragment.getActivity());
      fragment.goodsEvaluationListview.setAdapter(fragment.commentAdapter);
    } else {
      fragment.goodsEvaluationMore.setText("此商品暂时没有评价");
      fragment.goodsEvaluationMore.setClickable(false);
    }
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
