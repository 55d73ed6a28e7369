package cn.norvibex.snowonline.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Click on the province arrow. It has the same effect as clicking the province title: the province
 * title is highlighted and only the province list is shown.
 */
class EditMemberAddressActivity$8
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

  EditMemberAddressActivity$8(EditMemberAddressActivity activity, TextView tabOneText, TextView tabTwoText, TextView tabThreeText, ImageView tabOneArrow, ImageView tabTwoArrow, ImageView tabThreeArrow, ListView listOne, ListView listTwo, ListView listThree)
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
    // tabTwoText is provinceTitle and tabThreeArrow is tabOneImg. 0 is VISIBLE, 4 INVISIBLE and 8
    // GONE.
    this.tabOneText.setTextColor(Color.parseColor("#333333"));
    this.tabTwoText.setTextColor(Color.parseColor("#EAB300"));
    this.tabThreeText.setTextColor(Color.parseColor("#333333"));
    this.tabOneArrow.setVisibility(4);
    this.tabTwoArrow.setVisibility(4);
    this.tabThreeArrow.setVisibility(0);
    this.listOne.setVisibility(8);
    this.listTwo.setVisibility(0);
    this.listThree.setVisibility(8);
  }
}
