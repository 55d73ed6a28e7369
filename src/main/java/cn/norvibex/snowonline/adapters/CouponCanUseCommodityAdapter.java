/*
 * Shows the products a coupon can be used on as list rows with a name, a sale price, a market
 * price and an image. Rows are recycled through a ViewHolder stored as the view's tag. Each bind
 * overwrites the name, the prices and the image with those of the product at that position.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CouponProductBean;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CouponCanUseCommodityAdapter extends BaseAdapter {
    private ArrayList<CouponProductBean.RowsBean> products = new ArrayList<>();
    private Context context;
    /**
     * Created once in the constructor and shared by every image load; the given drawable serves as
     * the placeholder.
     */
    private DisplayImageOptions imageOptions;

    public CouponCanUseCommodityAdapter(ArrayList<CouponProductBean.RowsBean> products, Context context) {
        this.products = products;
        this.context = context;
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.shape_pic_holder_drawable);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates against the parent with attachToRoot false, so the row gets the list's
            // layout params without being added to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_coupon_use_goods, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_layout_coupon_use_goods_name_text);
            viewHolder.price = (TextView) convertView.findViewById(R.id.item_layout_coupon_use_goods_price_text);
            viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.item_layout_coupon_use_goods_market_price_text);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_layout_coupon_use_goods_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // When the product name is empty, the name view is cleared, since the row may be
        // recycled.
        if (!TextUtil.isEmpty(products.get(position).getProductName())) {
            viewHolder.name.setText(products.get(position).getProductName());
        } else {
            viewHolder.name.setText("");
        }
        // The sale price is set as the bare text of the number, with no currency symbol or
        // formatting.
        if (!TextUtil.isEmpty("" + products.get(position).getSalePrice())) {
            viewHolder.price.setText(""+products.get(position).getSalePrice());
        }
        if (!TextUtil.isEmpty(""+products.get(position).getMarketPrice())){
        // Zero stands for no market price and hides the view; any other value shows it again,
        // since a recycled row may have hidden it.
        if(products.get(position).getMarketPrice()==0){
            viewHolder.marketPrice.setVisibility(View.GONE);
        }else{
            viewHolder.marketPrice.setVisibility(View.VISIBLE);
            viewHolder.marketPrice.setText(""+products.get(position).getMarketPrice());
        }
            // The strike-through flag is set on every bind, so the market price draws crossed out
            // on new and recycled rows alike.
            viewHolder.marketPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        }

        // An error while starting the image load is printed, and the row is still returned with
        // its text already bound.
        try {
            ImageLoader.getInstance().displayImage(products.get(position).getListPageImgUri(), viewHolder.image, imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the four row views so rebinding skips findViewById.
     */
    public class ViewHolder{
        TextView name;
        TextView price;
        TextView marketPrice;
        ImageView image;
    }
}
