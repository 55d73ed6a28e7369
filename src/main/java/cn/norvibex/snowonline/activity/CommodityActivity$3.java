/*
 * Lets the product info page switch tabs: the position it reports selects that pager page (0 info,
 * 1 details, 2 comments).
 */
package cn.norvibex.snowonline.activity;

import cn.norvibex.snowonline.interfaces.GetpositionInterface;

class CommodityActivity$3 implements GetpositionInterface {
    final CommodityActivity activity;

    CommodityActivity$3(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPosition(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
