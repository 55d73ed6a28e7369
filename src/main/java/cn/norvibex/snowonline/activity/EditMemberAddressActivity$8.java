/*
 * Listener on the province arrow that applies exactly the province title listener's state: the
 * province title is highlighted, only the province arrow is VISIBLE with the other arrows
 * INVISIBLE, and only the province list is shown. Nothing is fetched and no stored selection
 * changes, so the province list keeps whatever adapter the last province reply or tap set.
 */
package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class EditMemberAddressActivity$8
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
   * Arrows arrive in city, district, province order, the same as for the province title listener.
   */
  EditMemberAddressActivity$8(EditMemberAddressActivity activity, TextView cityTitle, TextView provinceTitle, TextView districtTitle, ImageView cityArrow, ImageView districtArrow, ImageView provinceArrow, ListView cityList, ListView provinceList, ListView districtList)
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
    // 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
    this.cityTitle.setTextColor(Color.parseColor("#333333"));
    this.provinceTitle.setTextColor(Color.parseColor("#EAB300"));
    this.districtTitle.setTextColor(Color.parseColor("#333333"));
    this.cityArrow.setVisibility(View.INVISIBLE);
    this.districtArrow.setVisibility(View.INVISIBLE);
    this.provinceArrow.setVisibility(View.VISIBLE);
    this.cityList.setVisibility(View.GONE);
    this.provinceList.setVisibility(View.VISIBLE);
    this.districtList.setVisibility(View.GONE);
  }
}
