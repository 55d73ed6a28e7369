package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressCityListAdapter;
import cn.norvibex.snowonline.http.HttpMallHelper;

/**
 * City row tap. It marks the tapped row and asks for that city's districts. streetList is the
 * province list, passed in so the reply can hide it.
 */
class EditMemberAddressActivity$14
  implements AdapterView.OnItemClickListener
{
  final EditMemberAddressActivity activity;
  final ListView cityList;
  final TextView cityTitle;
  final ImageView tabOneArrow;
  final TextView tabTwoText;
  final ImageView tabTwoArrow;
  final ListView districtList;
  final ListView streetList;

  EditMemberAddressActivity$14(EditMemberAddressActivity activity, ListView cityList, TextView cityTitle, ImageView tabOneArrow, TextView tabTwoText, ImageView tabTwoArrow, ListView districtList, ListView streetList)
  {
    this.activity = activity;
    this.cityList = cityList;
    this.cityTitle = cityTitle;
    this.tabOneArrow = tabOneArrow;
    this.tabTwoText = tabTwoText;
    this.tabTwoArrow = tabTwoArrow;
    this.districtList = districtList;
    this.streetList = streetList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.cityAdapter = new CreateAddressCityListAdapter(this.activity.cityBean, position, "");
    this.cityList.setAdapter(this.activity.cityAdapter);
    this.activity.provinceAdapter.notifyDataSetChanged();
    this.cityList.setSelection(position);
    // The activity's cityId keeps its old value until the reply arrives, and a failed request
    // leaves it unchanged.
    HttpMallHelper.getInstance().getDistrictByCity("EditMemberAddressActivity", this.activity, this.activity.cityBean.getRows().get(position).getCityId(), new EditMemberAddressActivity$14$1(this, position));
  }
}
