/*
 * Caches the views of one product row, so getView looks them up once per inflated row and reuses
 * them when the row is recycled. countText is also set as a tag on both buttons, while the minus
 * click reads it straight from the holder.
 */
package cn.norvibex.snowonline.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectCommodityListAdapter$ViewHolder
{
    ImageView image;
    TextView name;
    TextView price;
    TextView marketPrice;
    LinearLayout priceLayout;
    TextView addButton;
    TextView minusButton;
    TextView countText;
    LinearLayout promotionLayout;
    RelativeLayout giftLayout;
    TextView giftType;
    TextView giftName;
    RelativeLayout groupLayout;
    TextView groupType;
    TextView groupName;
    final SelectCommodityListAdapter adapter;

    SelectCommodityListAdapter$ViewHolder(SelectCommodityListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
