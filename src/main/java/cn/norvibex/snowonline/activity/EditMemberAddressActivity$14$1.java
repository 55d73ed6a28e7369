/*
 * Handles the district list reply after a city row is tapped, and moves the popup to its district
 * tab. On success it first copies the tapped row's city name and ID from cityBean into the
 * activity and shows the name as the city title. It then sets the district title to the prompt in
 * the highlight colour, parses the DistrictBean, and puts a new district adapter on the district
 * list, which becomes the only visible list. Failure and exception toast desc, emergency opens the
 * emergency screen, and an empty reply leaves everything unchanged.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.adapters.CreateAddressDistrictListAdapter;
import cn.norvibex.snowonline.beans.DistrictBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class EditMemberAddressActivity$14$1
  implements HttpUICallback
{
  final EditMemberAddressActivity$14 listener;
  final int position;

  EditMemberAddressActivity$14$1(EditMemberAddressActivity$14 listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void dataEmpty(int code)
  {
  }

  @Override
  public void emergency(String code, String desc)
  {
    Intent intent = new Intent(this.listener.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", desc);
    this.listener.activity.startActivity(intent);
  }

  @Override
  public void exception(String desc)
  {
    Toast.makeText(this.listener.activity, desc, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void failure(int code, String desc, String detail)
  {
    Toast.makeText(this.listener.activity, desc, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void success(String data, int code)
  {
    // cityName and cityId change only on success, so a failed request keeps the previous city.
    // districtName and districtId stay as they were until a district row is tapped.
    this.listener.activity.cityName = this.listener.activity.cityBean.getRows().get(this.position).getCityName();
    this.listener.activity.cityId = this.listener.activity.cityBean.getRows().get(this.position).getCityId();
    this.listener.cityTitle.setText(this.listener.activity.cityName);
    this.listener.cityTitle.setTextColor(Color.parseColor("#333333"));
    // The city arrow is hidden, and the district tab shows the "请选择" prompt.
    this.listener.cityArrow.setVisibility(View.GONE);
    this.listener.districtTitle.setVisibility(View.VISIBLE);
    this.listener.districtArrow.setVisibility(View.GONE);
    this.listener.districtTitle.setText("请选择");
    this.listener.districtTitle.setTextColor(Color.parseColor("#EAB300"));
    this.listener.districtArrow.setVisibility(View.VISIBLE);
    Gson gson = new Gson();
    this.listener.activity.districtBean = gson.fromJson(data, DistrictBean.class);
    // Fixed arguments are passed here, while the preselected district load passes districtName.
    this.listener.activity.districtAdapter = new CreateAddressDistrictListAdapter(this.listener.activity.districtBean, 666, "666");
    this.listener.districtList.setAdapter(this.listener.activity.districtAdapter);
    this.listener.cityList.setVisibility(View.GONE);
    // Hiding the province and city lists leaves the district list as the only one visible.
    this.listener.provinceList.setVisibility(View.GONE);
    this.listener.districtList.setVisibility(View.VISIBLE);
  }
}
