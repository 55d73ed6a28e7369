/*
 * Item-click handler for one feature category's grid. It highlights the clicked cell and records
 * that item's id in the selectedFeatureIds slot for the grid's category. It then joins all slots
 * with underscores and asks the server, keyed by the product's pProductId, for the matching
 * product id; the nested callback handles the answer.
 */
package cn.norvibex.snowonline.fragments;

import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommodityDetailBean;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;

class CommodityInfoFragment$3$1 implements AdapterView.OnItemClickListener {
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    CommodityInfoFragment fragment = outer.fragment;
    // The grid's tag holds its category index, set when the detail response built it; every cell
    // is reset to the plain background before the clicked one gets the selected background.
    for (int i = 0; i < bean.getData().getFeatureList().get(Integer.valueOf(gridView.getTag().toString())).getProductFeatureItemList().size(); i++) {
      gridView.getChildAt(i).setBackgroundResource(R.drawable.square_commodity_specifications_bg);
    }
    gridView.getChildAt(position).setBackgroundResource(R.drawable.square_commodity_specifications_selectbg);
    // For example, slots {"12", "7", "30"} join to 12_7_30; no separator follows the last slot.
    String selectFeatureids = "";
    int tag = Integer.valueOf(gridView.getTag().toString());
    fragment.selectedFeatureIds[tag] =
        bean.getData().getFeatureList().get(tag).getProductFeatureItemList().get(position).getItemId();
    for (int i = 0; i < fragment.selectedFeatureIds.length; i++) {
      selectFeatureids += fragment.selectedFeatureIds[i];
      if (i < fragment.selectedFeatureIds.length - 1) {
        selectFeatureids += "_";
      }
    }
    fragment.showNormalProgress(fragment.getActivity());
    HttpCommodityHelper.getInstance().getProductIdByFeature(
        "CommodityInfoFragment", fragment.getActivity(),
        selectFeatureids, fragment.product.getpProductId(),
        new CommodityInfoFragment$3$1$1(this));
  }

  final CommodityDetailBean bean;
  final GridViewForScrollView gridView;
  final CommodityInfoFragment$3 outer;

  CommodityInfoFragment$3$1(CommodityInfoFragment$3 outer, CommodityDetailBean bean, GridViewForScrollView gridView) {
    this.outer = outer;
    this.bean = bean;
    this.gridView = gridView;
  }
}
