/*
 * Adapter for one feature category's grid. Each cell shows an item name; it uses the selected
 * background when the item's isChecked text equals "true" and the plain background otherwise.
 * Rendering a checked item also writes its id into the fragment's selectedFeatureIds slot for
 * featureIndex, so the array is filled as the grids draw, before any click. Cells are recycled
 * through a MyViewHolder kept in the convert view's tag.
 */
package cn.norvibex.snowonline.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommodityDetailBean.DataBean.FeatureListBean;

public class CommodityInfoFragment$MyGridViewAdapter extends BaseAdapter {
  private FeatureListBean feature;

  public CommodityInfoFragment$MyGridViewAdapter(CommodityInfoFragment fragment, FeatureListBean feature, int featureIndex) {
    this.fragment = fragment;
    this.feature = feature;
    this.featureIndex = featureIndex;
  }

  @Override
  public int getCount() {
    return feature.getProductFeatureItemList().size();
  }

  @Override
  public Object getItem(int position) {
    return feature.getProductFeatureItemList().get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CommodityInfoFragment$MyViewHolder holder;
    // A new cell inflates the item layout against the parent without attaching it and caches its
    // two child views in a holder; a recycled cell reuses the holder from its tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.commdity_item, parent, false);
      holder = new CommodityInfoFragment$MyViewHolder(fragment);
      holder.backgroundView = (LinearLayout) convertView.findViewById(R.id.commodity_backgroundLinearLayout);
      holder.nameView = (TextView) convertView.findViewById(R.id.commodity_name);
      convertView.setTag(holder);
    } else {
      holder = (CommodityInfoFragment$MyViewHolder) convertView.getTag();
    }
    try {
      // An item with a null name skips both the text and the background update.
      if (feature.getProductFeatureItemList().get(position).getItemName() != null) {
        holder.nameView.setText(feature.getProductFeatureItemList().get(position).getItemName());
        if (feature.getProductFeatureItemList().get(position).getIsChecked().equals("true")) {
          fragment.selectedFeatureIds[featureIndex] = feature.getProductFeatureItemList().get(position).getItemId();
          holder.backgroundView.setBackgroundResource(R.drawable.square_commodity_specifications_selectbg);
        } else {
          holder.backgroundView.setBackgroundResource(R.drawable.square_commodity_specifications_bg);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return convertView;
  }
  
  
  final CommodityInfoFragment fragment;
  
  int featureIndex;
}
