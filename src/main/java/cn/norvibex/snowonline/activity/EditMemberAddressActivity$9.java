/*
 * Handles the first district request the popup sends, for the cityId taken from the intent, and
 * lays the popup out on its district tab with the intent's province, city and district names. On
 * success it parses the DistrictBean into the activity, builds the district adapter with the
 * current districtName, and scrolls the district list to the matching row. It then sets the three
 * titles and makes the district list the only visible one. This reply and the preselected city
 * reply both end with the same lists and arrows shown, so their arrival order does not change
 * which tab is open. Emergency opens the emergency screen.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressDistrictListAdapter;
import cn.norvibex.snowonline.beans.DistrictBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * District reply for the preselected city. The district adapter goes onto the district list.
 */
class EditMemberAddressActivity$9
  implements HttpUICallback
{
  final EditMemberAddressActivity activity;
  final ListView districtList;
  final TextView provinceTitle;
  final ImageView provinceArrow;
  final TextView cityTitle;
  final TextView districtTitle;
  final ImageView districtArrow;
  final ImageView cityArrow;
  final ListView cityList;
  final ListView provinceList;

  EditMemberAddressActivity$9(EditMemberAddressActivity activity, ListView districtList, TextView provinceTitle, ImageView provinceArrow, TextView cityTitle, TextView districtTitle, ImageView districtArrow, ImageView cityArrow, ListView cityList, ListView provinceList)
  {
    this.activity = activity;
    this.districtList = districtList;
    this.provinceTitle = provinceTitle;
    this.provinceArrow = provinceArrow;
    this.cityTitle = cityTitle;
    this.districtTitle = districtTitle;
    this.districtArrow = districtArrow;
    this.cityArrow = cityArrow;
    this.cityList = cityList;
    this.provinceList = provinceList;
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

  /**
   * Failure and exception do nothing, which leaves this popup's titles and lists as they were.
   */
  @Override
  public void failure(int code, String desc, String detail)
  {
  }

  @Override
  public void success(String data, int code)
  {
    Gson gson = new Gson();
    this.activity.districtBean = gson.fromJson(data, DistrictBean.class);
    // The current districtName goes to the adapter here, whereas a district tap later passes the
    // tapped position with fixed text.
    this.activity.districtAdapter = new CreateAddressDistrictListAdapter(this.activity.districtBean, 666, this.activity.districtName);
    this.districtList.setAdapter(this.activity.districtAdapter);
    int i = 0;
    // districtName is the receiver of equals, so this scan needs a non-null districtName whenever
    // the reply has rows. Each match calls setSelection, and the last one wins.
    while (i < this.activity.districtBean.getRows().size())
    {
      if (this.activity.districtName.equals(this.activity.districtBean.getRows().get(i).getDistrictName()))
        this.districtList.setSelection(i);
      i++;
    }
    // All three tabs show the preselected names. The district title is highlighted, and the
    // district arrow marks the district tab.
    this.provinceTitle.setTextColor(Color.parseColor("#333333"));
    this.provinceTitle.setText(this.activity.provinceName);
    this.provinceArrow.setVisibility(View.GONE);
    this.cityTitle.setVisibility(View.VISIBLE);
    this.cityTitle.setTextColor(Color.parseColor("#333333"));
    this.cityTitle.setText(this.activity.cityName);
    this.districtTitle.setTextColor(Color.parseColor("#EAB300"));
    this.districtTitle.setText(this.activity.districtName);
    this.cityTitle.setText(this.activity.cityName);
    this.districtTitle.setVisibility(View.VISIBLE);
    this.districtArrow.setVisibility(View.VISIBLE);
    this.cityArrow.setVisibility(View.INVISIBLE);
    this.cityList.setVisibility(View.GONE);
    this.provinceList.setVisibility(View.GONE);
    this.districtList.setVisibility(View.VISIBLE);
  }
}
