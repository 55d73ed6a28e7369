/*
 * Listener on the district arrow that applies exactly the district title listener's state: the
 * district title is highlighted, only the district arrow is VISIBLE with the other arrows
 * INVISIBLE, and only the district list is shown. No request is made and no stored selection
 * changes, so the district list keeps its current adapter. Inactive titles get #333333 and the
 * active one gets #EAB300.
 */
package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class EditMemberAddressActivity$6
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;
  final TextView cityTitle;
  final TextView provinceTitle;
  final TextView districtTitle;
  final ImageView districtArrow;
  final ImageView provinceArrow;
  final ImageView cityArrow;
  final ListView cityList;
  final ListView provinceList;
  final ListView districtList;

  /**
   * Arrows arrive in district, province, city order, the same as for the district title listener.
   */
  EditMemberAddressActivity$6(EditMemberAddressActivity activity, TextView cityTitle, TextView provinceTitle, TextView districtTitle, ImageView districtArrow, ImageView provinceArrow, ImageView cityArrow, ListView cityList, ListView provinceList, ListView districtList)
  {
    this.activity = activity;
    this.cityTitle = cityTitle;
    this.provinceTitle = provinceTitle;
    this.districtTitle = districtTitle;
    this.districtArrow = districtArrow;
    this.provinceArrow = provinceArrow;
    this.cityArrow = cityArrow;
    this.cityList = cityList;
    this.provinceList = provinceList;
    this.districtList = districtList;
  }

  @Override
  public void onClick(View view)
  {
    // 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
    this.cityTitle.setTextColor(Color.parseColor("#333333"));
    this.provinceTitle.setTextColor(Color.parseColor("#333333"));
    this.districtTitle.setTextColor(Color.parseColor("#EAB300"));
    this.districtArrow.setVisibility(View.VISIBLE);
    this.provinceArrow.setVisibility(View.INVISIBLE);
    this.cityArrow.setVisibility(View.INVISIBLE);
    this.cityList.setVisibility(View.GONE);
    this.provinceList.setVisibility(View.GONE);
    this.districtList.setVisibility(View.VISIBLE);
  }
}
