/*
 * District row tap listener that completes the three-level choice. It rebuilds the district
 * adapter for the tapped position, shows the district's name as the district title, and stores the
 * district name and ID on the activity. It then dismisses the popup and writes the joined
 * province, city and district names into the address field in the normal text colour. The
 * districtId stored here is the value the save button sends.
 */
package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.CreateAddressDistrictListAdapter;

class EditMemberAddressActivity$15
  implements AdapterView.OnItemClickListener
{
  final EditMemberAddressActivity activity;
  final ListView districtList;
  final TextView districtTitle;
  final ListView provinceList;
  final ListView cityList;

  EditMemberAddressActivity$15(EditMemberAddressActivity activity, ListView districtList, TextView districtTitle, ListView provinceList, ListView cityList)
  {
    this.activity = activity;
    this.districtList = districtList;
    this.districtTitle = districtTitle;
    this.provinceList = provinceList;
    this.cityList = cityList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.districtAdapter = new CreateAddressDistrictListAdapter(this.activity.districtBean, position, "666");
    this.activity.districtAdapter.notifyDataSetChanged();
    this.districtList.setSelection(position);
    this.districtList.setAdapter(this.activity.districtAdapter);
    this.districtTitle.setTextColor(Color.parseColor("#EAB300"));
    this.districtTitle.setText(this.activity.districtBean.getRows().get(position).getDistrictName());
    this.activity.districtName = this.activity.districtBean.getRows().get(position).getDistrictName();
    this.activity.districtId = this.activity.districtBean.getRows().get(position).getDistrictId();
    // Hiding the city and province lists makes a reshown popup open on districts.
    this.cityList.setVisibility(View.GONE);
    this.provinceList.setVisibility(View.GONE);
    this.districtList.setVisibility(View.VISIBLE);
    // Dismissing runs the activity's onDismiss, which restores the window's full opacity.
    this.activity.popupWindow.dismiss();
    // The names are joined with no separator, so province A, city B and district C read ABC. A
    // null name appears as the text null.
    this.activity.editaddressPeopleAddress.setText(this.activity.provinceName + this.activity.cityName + this.activity.districtName);
    this.activity.editaddressPeopleAddress.setTextColor(this.activity.getResources().getColor(R.color.textBlackColor));
  }
}
