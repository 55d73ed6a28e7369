/*
 * Callback for the product detail request, which fills most of the fragment from the response.
 * Every outcome dismisses the loading dialog, but only when this request showed one. On success it
 * parses the JSON and toggles the gift and group-buying promotion rows. It stores the product and
 * reports it to the activity listener, the detail URI listener and the activity's commodity id. It
 * then renders the prices, name and description, rebuilds one feature grid per category, and
 * chooses the picture pager or the single image. Any exception during rendering is printed and
 * skips the remaining steps.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.CommodityDetailBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;

import com.google.gson.Gson;

/**
 * 请求商品详情
 */
class CommodityInfoFragment$3 implements HttpUICallback {
  CommodityInfoFragment$3(CommodityInfoFragment fragment, boolean showLoading) {
    this.fragment = fragment;
    this.showLoading = showLoading;
  }

  @Override
  public void success(String result, int code) {
    // showLoading mirrors the flag passed to loadDetail, so a reload after a feature change, which
    // passes false, leaves the progress handling to its own callback.
    if (showLoading)
      fragment.dismissLoadingDialog();
    try {
      Gson gson = new Gson();
      CommodityDetailBean detailBean = gson.fromJson(result, CommodityDetailBean.class);
      // A null bean or null data skips rendering entirely and leaves the scroll view as it was.
      if (detailBean != null && detailBean.getData() != null) {
        try {
          // The content is made visible before the other steps, so an exception later in this
          // block still leaves the scroll view shown with partly filled fields.
          fragment.goodsScrowview.setVisibility(View.VISIBLE);
          //促销信息
          if (detailBean.getData().getPromotions().size() > 0) {
            LinearLayout productPromotionsLayout = (LinearLayout) fragment.getActivity()
                .findViewById(R.id.productPromotionsLayout);

            RelativeLayout giftLay = (RelativeLayout) productPromotionsLayout.findViewById(R.id.giftlayout);
            TextView PromoTypeName = (TextView) productPromotionsLayout.findViewById(R.id.PromoTypeName);
            TextView PromoName = (TextView) productPromotionsLayout.findViewById(R.id.PromoName);
            RelativeLayout GroupLay = (RelativeLayout) productPromotionsLayout.findViewById(R.id.Grouplayout);
            TextView PromoTypeGroupName = (TextView) productPromotionsLayout.findViewById(R.id.PromoTypeGroupName);
            TextView PromoTypeGroupName1 = (TextView) productPromotionsLayout.findViewById(R.id.PromoTypeGroupName1);
            
            // The layout and both rows start hidden and are shown only when a matching promotion
            // type appears, so a list with neither type keeps the whole block hidden.
            productPromotionsLayout.setVisibility(View.GONE);
            giftLay.setVisibility(View.GONE);
            GroupLay.setVisibility(View.GONE);
            
            // When several promotions share a type, the last one's texts remain, because each
            // match overwrites the same views.
            for (int i = 0; i < detailBean.getData().getPromotions().size(); i++) {
              if (detailBean.getData().getPromotions().get(i).getType().equals("PRODUCT_GIFT")) {
                productPromotionsLayout.setVisibility(View.VISIBLE);
                giftLay.setVisibility(View.VISIBLE);
                PromoTypeName.setText(detailBean.getData().getPromotions().get(i).getPromoTypeName());
                PromoName.setText(detailBean.getData().getPromotions().get(i).getName());
              } else if (detailBean.getData().getPromotions().get(i).getType().equals("GROUPBUYING")) {
                productPromotionsLayout.setVisibility(View.VISIBLE);
                GroupLay.setVisibility(View.VISIBLE);
                PromoTypeGroupName.setText(detailBean.getData().getPromotions().get(i).getPromoTypeName());
                PromoTypeGroupName1.setText(detailBean.getData().getPromotions().get(i).getName());
              }
            }
          } else {
            fragment.getActivity().findViewById(R.id.productPromotionsLayout).setVisibility(View.GONE);
          }
          // The product is stored before the listener calls and the picture step, because the
          // pager adapter and the picture click handlers read fragment.product.
          fragment.product = detailBean.getData().getProduct();
          fragment.listener.onProductInfo(fragment.product.getProductName(), fragment.product.getDescription(), fragment.product.getProductSharedUrl(),
              fragment.product.getListPageImgUri());
          fragment.productId = fragment.product.getProductId();
          fragment.activity.setCommodityId(fragment.productId);
          fragment.detailUriListener.getDetailsUri(fragment.product.getDetailUri());
          String price = fragment.getActivity().getResources().getString(R.string.price);
          // A market price of zero makes the field INVISIBLE, which keeps its space; any other
          // value is formatted with the price string and drawn struck through.
          if (fragment.product.getProPrice().getMarketPrice() == 0) {
            fragment.goodsMarketprice.setVisibility(View.INVISIBLE);
          } else {
            fragment.goodsMarketprice.setVisibility(View.VISIBLE);
            fragment.goodsMarketprice.setText(String.format(price, fragment.product.getProPrice().getMarketPrice()));
            // setFlags replaces any earlier paint flags with strike-through plus anti-alias.
            fragment.goodsMarketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // 抗锯齿
            fragment.goodsMarketprice.getPaint().setAntiAlias(true);
          }
          fragment.goodsSaleprice.setText(String.format(price, fragment.product.getProPrice().getSalePrice()));
          fragment.goodsName.setText(fragment.product.getProductName());
          fragment.goodsDescription.setText(fragment.product.getDescription());
          LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          // Old feature rows are removed so that a reload after a feature change does not stack a
          // second set of grids under the first.
          if (fragment.commodityShowAlllinearlayout != null) {
            if (fragment.commodityShowAlllinearlayout.getChildCount() > 0) {
              fragment.commodityShowAlllinearlayout.removeAllViews();
            }
          }
          if (detailBean.getData().getFeatureList() != null) {
            if (detailBean.getData().getFeatureList().size() > 0) {
              // A fresh array with one slot per category replaces the previous selection; each
              // grid's adapter fills its slot for the item marked checked, and a click overwrites
              // it.
              fragment.selectedFeatureIds = new String[detailBean.getData().getFeatureList().size()];
              
              for (int i = 0; i < detailBean.getData().getFeatureList().size(); i++) {
                View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.commdity_specifications_item, null);
                TextView category = (TextView) view.findViewById(R.id.commodity_catagory);
                category.setText(detailBean.getData().getFeatureList().get(i).getCategoryName());
                GridViewForScrollView productSpecifications = (GridViewForScrollView) view.findViewById(R.id.productSpecifications);
                // The tag carries the category index i, so the click handler can find both the
                // category and its slot in selectedFeatureIds.
                productSpecifications.setTag(i);
                productSpecifications.setFocusable(false);
                CommodityInfoFragment$MyGridViewAdapter myGridViewAdapter = new CommodityInfoFragment$MyGridViewAdapter(fragment, detailBean.getData().getFeatureList().get(i), i);
                productSpecifications.setAdapter(myGridViewAdapter);
                productSpecifications.setOnItemClickListener(new CommodityInfoFragment$3$1(this, detailBean, productSpecifications));

                fragment.commodityShowAlllinearlayout.addView(view);
              }
            } else {
              // An empty feature list hides the specification title and the grid container.
              fragment.commodityShowAlllinearTextlayout.setVisibility(View.GONE);
              fragment.commodityShowAlllinearlayout.setVisibility(View.GONE);
            }
          } else if (detailBean.getData().getFeatureList() == null
              || detailBean.getData().getFeatureList().size() == 0) {
            // A null feature list hides the same two views as an empty one.
            fragment.commodityShowAlllinearTextlayout.setVisibility(View.GONE);
            fragment.commodityShowAlllinearlayout.setVisibility(View.GONE);
          }
          // More than one picture sets up the looping pager with indicator dots, exactly one shows
          // the static image, and none leaves both untouched.
          if (fragment.product.getPictures() != null
              && fragment.product.getPictures().size() > 0) {
            if (fragment.product.getPictures().size() > 1) {
              fragment.showPictureIndicators();
            } else {
              fragment.showSinglePicture();
            }
          }
          
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
  
  @Override
  public void exception(String message) {
    if (showLoading)
      fragment.dismissLoadingDialog();
  }
  
  @Override
  public void emergency(String code, String message) {
    if (showLoading)
      fragment.dismissLoadingDialog();
    // The code and message travel to EmergencyActivity under the emergencyCode and
    // emergencyMessage keys.
    Intent intent = new Intent(fragment.getActivity(), EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", message);
    fragment.getActivity().startActivity(intent);
  }
  
  @Override
  public void failure(int code, String result, String detail) {
    if (showLoading)
      fragment.dismissLoadingDialog();
  }
  
  @Override
  public void dataEmpty(int code) {
    if (showLoading)
      fragment.dismissLoadingDialog();
  }

  final CommodityInfoFragment fragment;

  final boolean showLoading;
}
