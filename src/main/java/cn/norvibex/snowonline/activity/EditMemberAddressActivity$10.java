/*
 * Handles the province list reply in the region popup. On success it parses the JSON into the
 * activity's provinceBean, puts a new province adapter built with the current provinceName on the
 * province list, and scrolls to the row whose name equals provinceName. Of the other outcomes only
 * emergency does anything: it opens the emergency screen with the code and message.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.norvibex.snowonline.adapters.CreateAddressProvinceListAdapter;
import cn.norvibex.snowonline.beans.ProvinceBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class EditMemberAddressActivity$10
  implements HttpUICallback
{
  final EditMemberAddressActivity activity;
  final ListView provinceList;
  final ImageView cityArrow;

  EditMemberAddressActivity$10(EditMemberAddressActivity activity, ListView provinceList, ImageView cityArrow)
  {
    this.activity = activity;
    this.provinceList = provinceList;
    this.cityArrow = cityArrow;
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
    this.activity.provinceBean = gson.fromJson(data, ProvinceBean.class);
    this.activity.provinceAdapter = new CreateAddressProvinceListAdapter(this.activity.provinceBean, 500, this.activity.provinceName);
    this.provinceList.setAdapter(this.activity.provinceAdapter);
    this.activity.provinceAdapter.notifyDataSetChanged();
    // INVISIBLE rather than GONE keeps the city arrow's space in the tab row.
    this.cityArrow.setVisibility(View.INVISIBLE);
    int i = 0;
    // Each match calls setSelection, so with duplicate names the last match wins. A null or
    // unknown provinceName matches no row and leaves the scroll position unchanged.
    while (i < this.activity.provinceBean.getRows().size())
    {
      if (this.activity.provinceBean.getRows().get(i).getProvinceName().equals(this.activity.provinceName))
        this.provinceList.setSelection(i);
      i++;
    }
  }
}
