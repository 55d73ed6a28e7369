package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.norvibex.snowonline.adapters.CreateAddressDistrictListAdapter;
import cn.norvibex.snowonline.beans.DistrictBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * District reply for the preselected city. The fields are positional: provinceList holds the
 * activity's districtList, listTwo the city list and listThree the province list, so the district
 * adapter goes onto the district list.
 */
class EditMemberAddressActivity$9
  implements HttpUICallback
{
  final EditMemberAddressActivity activity;
  final ListView provinceList;
  final TextView tabOneText;
  final ImageView tabOneArrow;
  final TextView tabTwoText;
  final TextView tabThreeText;
  final ImageView tabTwoArrow;
  final ImageView tabThreeArrow;
  final ListView listTwo;
  final ListView listThree;

  EditMemberAddressActivity$9(EditMemberAddressActivity activity, ListView provinceList, TextView tabOneText, ImageView tabOneArrow, TextView tabTwoText, TextView tabThreeText, ImageView tabTwoArrow, ImageView tabThreeArrow, ListView listTwo, ListView listThree)
  {
    this.activity = activity;
    this.provinceList = provinceList;
    this.tabOneText = tabOneText;
    this.tabOneArrow = tabOneArrow;
    this.tabTwoText = tabTwoText;
    this.tabThreeText = tabThreeText;
    this.tabTwoArrow = tabTwoArrow;
    this.tabThreeArrow = tabThreeArrow;
    this.listTwo = listTwo;
    this.listThree = listThree;
  }

  @Override
  public void dataEmpty(int id)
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
  public void failure(int id, String desc, String errorCode)
  {
  }

  @Override
  public void success(String data, int id)
  {
    Gson gson = new Gson();
    this.activity.districtBean = gson.fromJson(data, DistrictBean.class);
    this.activity.districtAdapter = new CreateAddressDistrictListAdapter(this.activity.districtBean, 666, this.activity.districtName);
    this.provinceList.setAdapter(this.activity.districtAdapter);
    int i = 0;
    // Scrolls to the row whose name equals districtName. If several rows match, the last one wins.
    while (i < this.activity.districtBean.getRows().size())
    {
      if (this.activity.districtName.equals(this.activity.districtBean.getRows().get(i).getDistrictName()))
        this.provinceList.setSelection(i);
      i++;
    }
    // All three tabs show the preselected names. Tab three is highlighted, and tabTwoArrow (the
    // activity's tabThreeImg) marks the district tab.
    this.tabOneText.setTextColor(Color.parseColor("#333333"));
    this.tabOneText.setText(this.activity.provinceName);
    this.tabOneArrow.setVisibility(8);
    this.tabTwoText.setVisibility(0);
    this.tabTwoText.setTextColor(Color.parseColor("#333333"));
    this.tabTwoText.setText(this.activity.cityName);
    this.tabThreeText.setTextColor(Color.parseColor("#EAB300"));
    this.tabThreeText.setText(this.activity.districtName);
    this.tabTwoText.setText(this.activity.cityName);
    this.tabThreeText.setVisibility(0);
    this.tabTwoArrow.setVisibility(0);
    this.tabThreeArrow.setVisibility(4);
    // The city and province lists are hidden, so the district list is the only one visible.
    this.listTwo.setVisibility(8);
    this.listThree.setVisibility(8);
    // The city reply in EditMemberAddressActivity$11 writes the same tabs and list visibility.
    // Whichever reply is handled last sets the final state.
    this.provinceList.setVisibility(0);
  }
}
