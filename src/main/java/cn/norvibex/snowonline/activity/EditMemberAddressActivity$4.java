package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * City title click. tabOneText is cityTitle, tabOneArrow is tabTwoImg and listOne is cityList,
 * because of the argument order.
 */
class EditMemberAddressActivity$4
  implements View.OnClickListener
{
  final EditMemberAddressActivity activity;
  final TextView tabOneText;
  final TextView tabTwoText;
  final TextView tabThreeText;
  final ImageView tabOneArrow;
  final ImageView tabTwoArrow;
  final ImageView tabThreeArrow;
  final ListView listOne;
  final ListView listTwo;
  final ListView listThree;

  EditMemberAddressActivity$4(EditMemberAddressActivity activity, TextView tabOneText, TextView tabTwoText, TextView tabThreeText, ImageView tabOneArrow, ImageView tabTwoArrow, ImageView tabThreeArrow, ListView listOne, ListView listTwo, ListView listThree)
  {
    this.activity = activity;
    this.tabOneText = tabOneText;
    this.tabTwoText = tabTwoText;
    this.tabThreeText = tabThreeText;
    this.tabOneArrow = tabOneArrow;
    this.tabTwoArrow = tabTwoArrow;
    this.tabThreeArrow = tabThreeArrow;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
  }

  @Override
  public void onClick(View view)
  {
    // Net effect: the city title is highlighted, only the city arrow is VISIBLE (0), the others
    // are INVISIBLE (4), and only the city list is shown.
    this.tabOneText.setTextColor(Color.parseColor("#EAB300"));
    this.tabTwoText.setTextColor(Color.parseColor("#333333"));
    this.tabThreeText.setTextColor(Color.parseColor("#333333"));
    this.tabOneArrow.setVisibility(0);
    this.tabTwoArrow.setVisibility(4);
    this.tabThreeArrow.setVisibility(4);
    this.listOne.setVisibility(0);
    this.listTwo.setVisibility(8);
    this.listThree.setVisibility(8);
  }
}
