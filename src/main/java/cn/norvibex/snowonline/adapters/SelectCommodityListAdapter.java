/*
 * Adapts a list of commodity beans to rows with image, name, sale and market price, promotion
 * labels and plus/minus buttons, and keeps a small cart of selected products. The cart is three
 * parallel lists of product id, count as text and name, plus the cart JSON last sent for pricing.
 * The click classes SelectCommodityListAdapter$1 and $2 call saveCart, change these lists, and
 * their price callbacks either commit the change or call restoreCart. Each row's shown count is
 * the bean's local product count, which the callbacks set before notifyDataSetChanged redraws the
 * list. Price totals and item counts leave the adapter only through the two listeners.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.interfaces.GetSekectCommoidtyAllCountlIistener;
import cn.norvibex.snowonline.interfaces.GetToalPriceListener;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCommodityListAdapter extends MyBaseAdapter{
    public String cartKey;
    private DisplayImageOptions imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);


    /**
     * Row beans whose local product count the adapter writes; the list reference is kept, so the
     * caller sees those changes.
     */
    List<CommodityListInfo.RowsBean> commodities;
    Context context;
    
    /**
     * Scratch JSON used by the plus click; the minus click builds its own local array.
     */
    JSONArray cartArray;
    JSONObject cartItem = null;
    
    String cartJson;
    /**
     * Working string for the comma-joined names; callbacks prepend to it and copy the result,
     * minus its trailing comma, into productNames.
     */
    String nameBuffer = "";
    String productNames = "";
    /**
     * Parallel lists: index i of each describes the same product, with counts held as decimal
     * strings. Within this adapter and its click classes only reset() creates them, so reset() has
     * to run before the first +/- click.
     */
    ArrayList<String> productIds;
    ArrayList<String> productCounts;
    ArrayList<String> productNameList;

    /**
     * Number of items selected; each successful plus or minus reply moves it by one, and a cart
     * emptied by a minus click sets it to 0.
     */
    int selectedTotal = 0;
    GetToalPriceListener priceListener;
    GetSekectCommoidtyAllCountlIistener countListener;
    /**
     * Count after the latest minus click, left here for its price callback to apply or undo.
     */
    int currentCount;
    /** The cart as it stood before the pending +/- click; restoreCart puts it back. */
    private ArrayList<String> savedIds;
    private ArrayList<String> savedCounts;
    private ArrayList<String> savedNames;
    private String savedCartJson;
    private String savedProductNames;
    
    public SelectCommodityListAdapter(Context context, List<CommodityListInfo.RowsBean> commodities, String cartKey) {
        this.context = context;
        this.commodities = commodities;
        this.cartKey = cartKey;
    }

    /**
     * Empties the cart lists, JSON and names and zeroes selectedTotal; the row beans' local counts
     * are not touched.
     */
    public void reset() {
        productIds = new ArrayList<>();
        productCounts = new ArrayList<>();
        cartArray = new JSONArray();
        productNameList = new ArrayList<>();
        nameBuffer = "";
        productNames = "";
        cartJson = null;
        selectedTotal  = 0;
    }

    /** Called by a +/- click before it changes the cart. */
    void saveCart() {
        // Copies are taken so later edits to the live lists leave the snapshot intact.
        // selectedTotal and the rows are not saved, because the clicks change them only on success
        // or, for an emptied cart, on a path with no request that could fail.
        savedIds = new ArrayList<>(productIds);
        savedCounts = new ArrayList<>(productCounts);
        savedNames = new ArrayList<>(productNameList);
        savedCartJson = cartJson;
        savedProductNames = productNames;
    }

    /** Called when the click's price request fails, so the cart matches the unchanged rows. */
    void restoreCart() {
        // The snapshot lists become the live lists without copying; the next saveCart makes new
        // copies, so the two never stay shared across clicks.
        productIds = savedIds;
        productCounts = savedCounts;
        productNameList = savedNames;
        cartJson = savedCartJson;
        productNames = savedProductNames;
    }

    public void setCountListener(GetSekectCommoidtyAllCountlIistener countListener) {
        this.countListener = countListener;
    }

    public void setPriceListener(GetToalPriceListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Holds the cart JSON built by the last +/- click whose price request did not fail. It is null
     * after reset() until a click builds a non-empty cart.
     */
    public String getCartJson(){
        return cartJson != null ? cartJson : null;
    }
    
    /**
     * Comma-joined product names in reverse list order, set by the success callbacks; empty after
     * reset() and from the start of a minus click until its reply succeeds.
     */
    public String getProductNames(){
        return productNames != null ? productNames : null;
    }

    public int getSelectedTotal() {
        return selectedTotal;
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        final SelectCommodityListAdapter$ViewHolder holder;
        if (convertView == null) {
            holder = new SelectCommodityListAdapter$ViewHolder(this);

            // Inflated without a parent, so the root's layout attributes from the XML are not
            // applied.
            convertView = 	LayoutInflater.from(context).inflate(R.layout.select_commodity_list_item_layout, null);

            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);//品名
            holder.price = (TextView) convertView.findViewById(R.id.price);//售价
            holder.marketPrice = (TextView) convertView.findViewById(R.id.market_price);//市货
            holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置字体横线
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.priceLayout);

            holder.addButton = (TextView) convertView.findViewById(R.id.commodity_add);
            holder.minusButton = (TextView) convertView.findViewById(R.id.commodity_minus);
            holder.countText = (TextView) convertView.findViewById(R.id.commodity_text);
            holder.promotionLayout = (LinearLayout) convertView.findViewById(R.id.promotions_layout);
            //赠品
            holder.giftLayout = (RelativeLayout) holder.promotionLayout.findViewById(R.id.product_gift_layout);
            holder.giftType = (TextView) holder.promotionLayout.findViewById(R.id.product_gift_msg_tv);
            holder.giftName= (TextView) holder.promotionLayout.findViewById(R.id.product_gift_name_tv);
            //拼团
            holder.groupLayout = (RelativeLayout) holder.promotionLayout.findViewById(R.id.product_group_internet_layout);
            holder.groupType = (TextView) holder.promotionLayout.findViewById(R.id.product_group_msg_tv);
            holder.groupName = (TextView) holder.promotionLayout.findViewById(R.id.product_group_name_tv);
            
            convertView.setTag(holder);
        } else {
            holder = (SelectCommodityListAdapter$ViewHolder) convertView.getTag();
        }
        //先根据position将保存在本地的count值取出来
        holder.countText.setText(String.valueOf(commodities.get(position).getAndroidLocalProductCount()));

        // The add click finds the count text through this tag, keyed by a string resource id; the
        // minus click gets the holder instead.
        holder.addButton.setTag(R.string.cart_list_product_countTextView, holder.countText);
        holder.minusButton.setTag(R.string.cart_list_product_countTextView, holder.countText);

        final CommodityListInfo.RowsBean model = commodities.get(position);
        if (model != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            // The image is a square a quarter of the screen wide, e.g. 270 x 270 px on a 1080 px
            // screen.
            layoutParams.width = Constants.screenWidth / 4;
            layoutParams.height = layoutParams.width;
            holder.image.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(model.getListPageImgUri(), holder.image, imageOptions);

            holder.name.setText(model.getProductName());
            String priceStr = context.getResources().getString(R.string.user_address_price);
            // priceStr is a format string from resources, filled in with the price as a Double.
            holder.price.setText(String.format(priceStr, Double.valueOf(model.getSalePrice())));
            // A market price of exactly 0.0 hides the struck-through price.
            if (model.getMarketPrice() == 0.0) {
                holder.marketPrice.setVisibility(View.GONE);
            } else {
                holder.marketPrice.setVisibility(View.VISIBLE);
                holder.marketPrice.setText(String.format(priceStr, Double.valueOf(model.getMarketPrice())));
            }
            // All promotion sections start hidden so a recycled row doesn't keep the last
            // product's labels. Each GROUPBUYING or PRODUCT_GIFT entry then shows its section, and
            // a later entry of the same type overwrites an earlier one's text.
            holder.promotionLayout.setVisibility(View.GONE);
            holder.groupLayout.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.GONE);
            if (model.getPromotions() != null && model.getPromotions().size() > 0) {
                for (int i=0; i<model.getPromotions().size(); i++) {
                    if (((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getType().equals("GROUPBUYING")) { //拼团
                        holder.promotionLayout.setVisibility(View.VISIBLE);
                        holder.groupLayout.setVisibility(View.VISIBLE);
                        holder.groupType.setText(((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getPromoTypeName());
                        holder.groupName.setText(((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getName());
                    } else if (((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getType().equals("PRODUCT_GIFT")) { //赠品
                        holder.promotionLayout.setVisibility(View.VISIBLE);
                        holder.giftLayout.setVisibility(View.VISIBLE);
                        holder.giftType.setText(((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getPromoTypeName());
                        holder.giftName.setText(((CommodityListInfo.RowsBean.PromotionsBean) model.getPromotions().get(i)).getName());
                    }
                }
            }

            // New listeners are made on each bind so they capture this row's position and holder,
            // not those of the product the view showed before.
            holder.minusButton.setOnClickListener(new SelectCommodityListAdapter$1(this, holder, position));
            holder.addButton.setOnClickListener(new SelectCommodityListAdapter$2(this, position));
        }
        return convertView;
    }
}
