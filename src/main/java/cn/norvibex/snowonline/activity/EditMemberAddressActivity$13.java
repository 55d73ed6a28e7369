/*
 * Province row tap listener in the region popup. It rebuilds the province adapter for the tapped
 * position, keeps that row in view, and asks the server for the cities of the tapped province's
 * ID. The reply callback receives this listener and the position, and reaches the activity and
 * popup views through this listener's fields.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressProvinceListAdapter;
import cn.norvibex.snowonline.http.HttpMallHelper;

class EditMemberAddressActivity$13
  implements AdapterView.OnItemClickListener
{
  final EditMemberAddressActivity activity;
  final ListView provinceList;
  final TextView provinceTitle;
  final ListView cityList;
  final ImageView provinceArrow;
  final TextView cityTitle;
  final TextView districtTitle;
  final ImageView districtArrow;
  final ImageView cityArrow;
  final ListView districtList;

  EditMemberAddressActivity$13(EditMemberAddressActivity activity, ListView provinceList, TextView provinceTitle, ListView cityList, ImageView provinceArrow, TextView cityTitle, TextView districtTitle, ImageView districtArrow, ImageView cityArrow, ListView districtList)
  {
    this.activity = activity;
    this.provinceList = provinceList;
    this.provinceTitle = provinceTitle;
    this.cityList = cityList;
    this.provinceArrow = provinceArrow;
    this.cityTitle = cityTitle;
    this.districtTitle = districtTitle;
    this.districtArrow = districtArrow;
    this.cityArrow = cityArrow;
    this.districtList = districtList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The tapped position goes in the slot that the initial province load fills with 500, together
    // with an empty name.
    this.activity.provinceAdapter = new CreateAddressProvinceListAdapter(this.activity.provinceBean, position, "");
    this.activity.provinceAdapter.notifyDataSetChanged();
    this.provinceList.setAdapter(this.activity.provinceAdapter);
    this.provinceList.setSelection(position);
    // The reply gets the position rather than the name or ID, and it reads provinceBean again when
    // it succeeds.
    HttpMallHelper.getInstance().getCityByProvince("EditMemberAddressActivity", this.activity, this.activity.provinceBean.getRows().get(position).getProvinceId(), new EditMemberAddressActivity$13$1(this, position));
  }
}
