package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Click on the district arrow. It has the same effect as clicking the district title: the district
 * title is highlighted and only the district list is shown.
 */
class EditMemberAddressActivity$6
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

  EditMemberAddressActivity$6(EditMemberAddressActivity activity, TextView tabOneText, TextView tabTwoText, TextView tabThreeText, ImageView tabOneArrow, ImageView tabTwoArrow, ImageView tabThreeArrow, ListView listOne, ListView listTwo, ListView listThree)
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
    // tabThreeText is districtTitle and tabOneArrow is tabThreeImg. 0 is VISIBLE, 4 INVISIBLE and
    // 8 GONE.
    this.tabOneText.setTextColor(Color.parseColor("#333333"));
    this.tabTwoText.setTextColor(Color.parseColor("#333333"));
    this.tabThreeText.setTextColor(Color.parseColor("#EAB300"));
    this.tabOneArrow.setVisibility(0);
    this.tabTwoArrow.setVisibility(4);
    this.tabThreeArrow.setVisibility(4);
    this.listOne.setVisibility(8);
    this.listTwo.setVisibility(8);
    this.listThree.setVisibility(0);
  }
}
