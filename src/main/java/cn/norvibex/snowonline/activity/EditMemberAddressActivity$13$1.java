/*
 * Handles the city list reply after a province row is tapped, and moves the popup to its city tab.
 * On success it parses the CityBean and gives the city list a new adapter with an empty name. It
 * copies the tapped row's name and ID from provinceBean into the activity and shows only the city
 * list, with the city title set to the prompt in the highlight colour. The district title and
 * arrow are hidden, so only the province and city tabs remain until a city is picked. Failure and
 * exception show desc in a short toast, emergency opens the emergency screen, and an empty reply
 * changes nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.adapters.CreateAddressCityListAdapter;
import cn.norvibex.snowonline.beans.CityBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class EditMemberAddressActivity$13$1
  implements HttpUICallback
{
  final EditMemberAddressActivity$13 listener;
  final int position;

  EditMemberAddressActivity$13$1(EditMemberAddressActivity$13 listener, int position)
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
    Gson gson = new Gson();
    this.listener.activity.cityBean = gson.fromJson(data, CityBean.class);
    Log.d("SFDXF", data);
    this.listener.activity.cityAdapter = new CreateAddressCityListAdapter(this.listener.activity.cityBean, 1000, "");
    // provinceName and provinceId change only on success. After a failed request they keep the
    // earlier province, although the province adapter was already rebuilt for the tapped row.
    this.listener.activity.provinceName = this.listener.activity.provinceBean.getRows().get(this.position).getProvinceName();
    this.listener.activity.provinceId = this.listener.activity.provinceBean.getRows().get(this.position).getProvinceId();
    this.listener.provinceTitle.setText(this.listener.activity.provinceName);
    this.listener.cityList.setAdapter(this.listener.activity.cityAdapter);
    this.listener.provinceTitle.setTextColor(Color.parseColor("#333333"));
    this.listener.provinceTitle.setVisibility(View.VISIBLE);
    this.listener.provinceArrow.setVisibility(View.GONE);
    this.listener.cityTitle.setVisibility(View.VISIBLE);
    this.listener.cityTitle.setTextColor(Color.parseColor("#EAB300"));
    this.listener.cityTitle.setText("请选择");
    this.listener.districtTitle.setVisibility(View.GONE);
    this.listener.districtArrow.setVisibility(View.GONE);
    this.listener.cityArrow.setVisibility(View.VISIBLE);
    this.listener.cityList.setVisibility(View.VISIBLE);
    this.listener.provinceList.setVisibility(View.GONE);
    this.listener.districtList.setVisibility(View.GONE);
  }
}
