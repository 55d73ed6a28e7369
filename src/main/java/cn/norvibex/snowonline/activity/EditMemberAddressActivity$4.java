/*
 * Switches the region popup to its city tab when the city title is clicked, through colour and
 * visibility changes alone. No request is made, and the stored names and IDs stay as they are. The
 * city list shows its current adapter, which exists only after a city reply. The district reply
 * that follows a city tap sets the city arrow GONE, and this click makes it VISIBLE again.
 */
package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * City title click.
 */
class EditMemberAddressActivity$4
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;
  final TextView cityTitle;
  final TextView provinceTitle;
  final TextView districtTitle;
  final ImageView cityArrow;
  final ImageView districtArrow;
  final ImageView provinceArrow;
  final ListView cityList;
  final ListView provinceList;
  final ListView districtList;

  /**
   * Arrows arrive in city, district, province order, the same as for the province title listener
   * and unlike the district one.
   */
  EditMemberAddressActivity$4(EditMemberAddressActivity activity, TextView cityTitle, TextView provinceTitle, TextView districtTitle, ImageView cityArrow, ImageView districtArrow, ImageView provinceArrow, ListView cityList, ListView provinceList, ListView districtList)
  {
    this.activity = activity;
    this.cityTitle = cityTitle;
    this.provinceTitle = provinceTitle;
    this.districtTitle = districtTitle;
    this.cityArrow = cityArrow;
    this.districtArrow = districtArrow;
    this.provinceArrow = provinceArrow;
    this.cityList = cityList;
    this.provinceList = provinceList;
    this.districtList = districtList;
  }

  @Override
  public void onClick(View view)
  {
    // Net effect: the city title is highlighted, only the city arrow is VISIBLE, the others
    // are INVISIBLE, and only the city list is shown.
    this.cityTitle.setTextColor(Color.parseColor("#EAB300"));
    this.provinceTitle.setTextColor(Color.parseColor("#333333"));
    this.districtTitle.setTextColor(Color.parseColor("#333333"));
    this.cityArrow.setVisibility(View.VISIBLE);
    this.districtArrow.setVisibility(View.INVISIBLE);
    this.provinceArrow.setVisibility(View.INVISIBLE);
    this.cityList.setVisibility(View.VISIBLE);
    this.provinceList.setVisibility(View.GONE);
    this.districtList.setVisibility(View.GONE);
  }
}
