/*
 * Rows in the city list exist only after a city reply has set cityBean and an adapter built from
 * it, so cityBean is always filled when this listener runs. The request carries the tapped row's
 * city ID. The callback gets this listener and the position, so it can reach the popup views and
 * read the chosen row back from cityBean.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressCityListAdapter;
import cn.norvibex.snowonline.http.HttpMallHelper;

/**
 * City row tap. It marks the tapped row and asks for that city's districts. The province list is
 * passed in so the reply can hide it.
 */
class EditMemberAddressActivity$14
  implements AdapterView.OnItemClickListener
{
  final EditMemberAddressActivity activity;
  final ListView cityList;
  final TextView cityTitle;
  final ImageView cityArrow;
  final TextView districtTitle;
  final ImageView districtArrow;
  final ListView districtList;
  final ListView provinceList;

  EditMemberAddressActivity$14(EditMemberAddressActivity activity, ListView cityList, TextView cityTitle, ImageView cityArrow, TextView districtTitle, ImageView districtArrow, ListView districtList, ListView provinceList)
  {
    this.activity = activity;
    this.cityList = cityList;
    this.cityTitle = cityTitle;
    this.cityArrow = cityArrow;
    this.districtTitle = districtTitle;
    this.districtArrow = districtArrow;
    this.districtList = districtList;
    this.provinceList = provinceList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The adapter is rebuilt from the tapped position and an empty name, and it is set before
    // setSelection so the scroll applies to the new adapter.
    this.activity.cityAdapter = new CreateAddressCityListAdapter(this.activity.cityBean, position, "");
    this.cityList.setAdapter(this.activity.cityAdapter);
    this.activity.provinceAdapter.notifyDataSetChanged();
    this.cityList.setSelection(position);
    HttpMallHelper.getInstance().getDistrictByCity("EditMemberAddressActivity", this.activity, this.activity.cityBean.getRows().get(position).getCityId(), new EditMemberAddressActivity$14$1(this, position));
  }
}
