/*
 * Handles the city list reply for the province that came in with the intent, and lays the popup
 * out on its district tab with the existing province and city shown. On success it stores the
 * parsed CityBean and a city adapter built with cityName on the activity. It writes provinceName
 * and cityName into the province and city titles in the plain colour and hides every list except
 * the district list. The hidden city list still gets its adapter and a selection on the row
 * matching cityName, ready for when its tab is opened. Failure, exception and an empty reply do
 * nothing; emergency opens the emergency screen.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressCityListAdapter;
import cn.norvibex.snowonline.beans.CityBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class EditMemberAddressActivity$11
  implements HttpUICallback
{
  final EditMemberAddressActivity activity;
  final TextView provinceTitle;
  final ListView cityList;
  final ImageView provinceArrow;
  final TextView cityTitle;
  final TextView districtTitle;
  final ImageView districtArrow;
  final ImageView cityArrow;
  final ListView provinceList;
  final ListView districtList;

  EditMemberAddressActivity$11(EditMemberAddressActivity activity, TextView provinceTitle, ListView cityList, ImageView provinceArrow, TextView cityTitle, TextView districtTitle, ImageView districtArrow, ImageView cityArrow, ListView provinceList, ListView districtList)
  {
    this.activity = activity;
    this.provinceTitle = provinceTitle;
    this.cityList = cityList;
    this.provinceArrow = provinceArrow;
    this.cityTitle = cityTitle;
    this.districtTitle = districtTitle;
    this.districtArrow = districtArrow;
    this.cityArrow = cityArrow;
    this.provinceList = provinceList;
    this.districtList = districtList;
  }

  @Override
  public void dataEmpty(int code)
  {
  }

  @Override
  public void emergency(String code, String desc)
  {
    Intent intent = new Intent(this.activity, EmergencyActivity.class);
    intent.putExtra("emergencyCode", code);
    intent.putExtra("emergencyMessage", desc);
    this.activity.startActivity(intent);
  }

  @Override
  public void exception(String desc)
  {
  }

  @Override
  public void failure(int code, String desc, String detail)
  {
  }

  @Override
  public void success(String data, int code)
  {
    Gson gson = new Gson();
    this.activity.cityBean = gson.fromJson(data, CityBean.class);
    this.activity.cityAdapter = new CreateAddressCityListAdapter(this.activity.cityBean, 1000, this.activity.cityName);
    // The titles only display the names from the intent; this reply changes no name or ID on the
    // activity.
    this.provinceTitle.setText(this.activity.provinceName);
    this.cityList.setAdapter(this.activity.cityAdapter);
    this.provinceTitle.setTextColor(Color.parseColor("#333333"));
    // The province arrow is GONE after this, and the province title's listener sets it VISIBLE
    // again.
    this.provinceArrow.setVisibility(View.GONE);
    this.cityTitle.setVisibility(View.VISIBLE);
    this.cityTitle.setTextColor(Color.parseColor("#333333"));
    this.cityTitle.setText(this.activity.cityName);
    this.districtTitle.setVisibility(View.VISIBLE);
    // The visible arrow sits under the district tab.
    this.districtArrow.setVisibility(View.VISIBLE);
    this.cityArrow.setVisibility(View.INVISIBLE);
    this.cityList.setVisibility(View.GONE);
    this.provinceList.setVisibility(View.GONE);
    this.districtList.setVisibility(View.VISIBLE);
    int i = 0;
    // Same last-match-wins scan as the province reply. A null cityName matches no row because it
    // is the argument of equals.
    while (i < this.activity.cityBean.getRows().size())
    {
      if (this.activity.cityBean.getRows().get(i).getCityName().equals(this.activity.cityName))
        this.cityList.setSelection(i);
      i++;
    }
  }
}
