/*
 * Holds the name text view and background layout of one feature grid cell, so recycled cells skip
 * repeated findViewById lookups.
 */
package cn.norvibex.snowonline.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

public class CommodityInfoFragment$MyViewHolder {
  TextView nameView;

  LinearLayout backgroundView;

  public CommodityInfoFragment$MyViewHolder(CommodityInfoFragment fragment) {
    this.fragment = fragment;
  }

  final CommodityInfoFragment fragment;
}
