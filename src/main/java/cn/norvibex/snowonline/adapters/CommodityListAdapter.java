/*
 * Binds a list of products to grid rows that each show a square image sized to half the screen
 * width, the name, the sale price, a struck-through market price and promotion tags. Each bind
 * attaches two click listeners. Tapping the row opens the product page with its id. Tapping the
 * cart button sends a signed-out user to login, or otherwise asks HttpCommodityHelper to add one
 * unit to the cart. After a successful add, the shared cart count goes up and broadcasts tell
 * other screens to refresh the count and, for the two known source pages, to start an add-to-cart
 * animation from the button's position.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.beans.CommodityListInfo;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UiUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommodityListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read the price format string, show toasts, start activities and send
     * broadcasts.
     */
    Context context;
    /**
     * The caller's list is stored as given, so the count and the rows follow whatever it holds
     * when the list view asks.
     */
    private List<CommodityListInfo.RowsBean> rows;
    /**
     * Built once per adapter and reused for every image load; the drawable passed in is the
     * placeholder shown while an image loads.
     */
    private DisplayImageOptions imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.shape_pic_holder_drawable);
    /**
     * Names the screen that uses this adapter; it is sent with each add-to-cart request and
     * decides which animation broadcast follows a successful add.
     */
    public String fromPage;

    public CommodityListAdapter(Context context, List<CommodityListInfo.RowsBean> rows, String fromPage) {
        this.context = context;
        this.rows = rows;
        this.fromPage = fromPage;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is reused through its ViewHolder tag when one is given; otherwise a new row
     * is inflated and its views are cached.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_product, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_category_product_image);
            holder.name = (TextView) convertView.findViewById(R.id.item_category_product_name);
            holder.price = (TextView) convertView.findViewById(R.id.item_category_product_price);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.item_category_product_market_price);
            // Set once when the row is created; the flag stays on the paint across recycling, so
            // the market price always draws struck through.
            holder.marketPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            holder.cartButton = (ImageView) convertView.findViewById(R.id.item_category_product_cart_button);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_category_product_container);

            holder.groupBuyTag = (TextView) convertView.findViewById(R.id.item_category_product_groupbuyTag);
            holder.badge = (TextView) convertView.findViewById(R.id.item_category_product_badge);
            holder.giftTag = (TextView) convertView.findViewById(R.id.item_category_product_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        int screenWidth = Constants.screenWidth;
        // Two columns share the screen width minus a 30 dp margin. For example, if dip2px returns
        // 90 on a 1080 px wide screen, each image is (1080 - 90) / 2 = 495 px wide, and the height
        // matches to keep it square.
        llp.width = (screenWidth - UiUtils.dip2px(context, 30.0f)) / 2;
        llp.height = llp.width;
        holder.image.setLayoutParams(llp);
        final CommodityListInfo.RowsBean bean = rows.get(position);
        if (bean != null) {
            holder.name.setText(bean.getProductName());
            String priceFormat = context.getResources().getString(R.string.text_common_price_symbol);
            holder.price.setText(String.format(priceFormat, bean.getSalePrice()));
            // A market price of zero means there is none, so the view is hidden; any other value
            // shows it again in case a recycled row had hidden it.
            if (bean.getMarketPrice() == 0) {
                holder.marketPrice.setVisibility(View.GONE);
            } else {
                holder.marketPrice.setVisibility(View.VISIBLE);
                holder.marketPrice.setText(String.format(priceFormat, bean.getMarketPrice()));
            }

            // Both tags are hidden first because a recycled row may still show tags from another
            // product; only a promotion of the matching type turns a tag back on.
            holder.groupBuyTag.setVisibility(View.GONE);
            holder.giftTag.setVisibility(View.GONE);
            if (bean.getPromotions() != null && bean.getPromotions().size() > 0) {
                // If several promotions share a type, the last one's tag text wins; types other
                // than the two handled here are ignored.
                for (int i = 0; i < bean.getPromotions().size(); i++) {
                    if (bean.getPromotions().get(i).getType().equals("GROUPBUYING")) {
                        holder.groupBuyTag.setVisibility(View.VISIBLE);
                        holder.groupBuyTag.setText(bean.getPromotions().get(i).getTag());
                    } else if (bean.getPromotions().get(i).getType().equals("PRODUCT_GIFT")) {
                        holder.giftTag.setVisibility(View.VISIBLE);
                        holder.giftTag.setText(bean.getPromotions().get(i).getTag());
                    }
                }
            }

            ImageLoader.getInstance().displayImage(bean.getListPageImgUri(), holder.image, imageOptions);
            // Listeners are set on every bind, so a recycled row acts on the product it now shows,
            // which is captured through the final bean.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommodityActivity.class);
                    intent.putExtra("productid", bean.getProductId());
                    context.startActivity(intent);
                }
            });

            holder.cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A null login bean counts as signed out: the user is sent to login and
                    // nothing is added to the cart.
                    if (BaseApplication.userLoginBean == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Requests a quantity of "1" for this product; the callback below handles
                        // each outcome.
                        HttpCommodityHelper.getInstance().addProductToCart(fromPage, context, bean.getProductId(), "1", new HttpUICallback() {
                            // An empty-data result is ignored and the user sees no message.
                            @Override
                            public void dataEmpty(int code) {

                            }

                            @Override
                            public void emergency(String code, String msg) {
                                // Passes the server's emergency code and message to
                                // EmergencyActivity as extras.
                                Intent intent = new Intent(context, EmergencyActivity.class);
                                intent.putExtra("emergencyCode", code);
                                intent.putExtra("emergencyMessage", msg);
                                context.startActivity(intent);
                            }

                            @Override
                            public void exception(String message) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void failure(int code, String message, String errorDesc) {
                                // A failure with no message stays silent; any other failure shows
                                // its message in a long toast.
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void success(String data, int code) {
                                // The shared count is raised locally rather than fetched again,
                                // and CART_COUNT_CHANGE_ACTION then lets listeners refresh what
                                // they show.
                                CartHelper.count++;
                                Intent mIntent = new Intent("CART_COUNT_CHANGE_ACTION");
                                context.sendBroadcast(mIntent);
                                // Only these two source pages get an animation broadcast; any
                                // other fromPage value only updates the count.
                                if(fromPage.equals("BuyFragment")){
                                    int[] start_location = new int[2];             // 起始位置的x,y坐标
                                    // The tapped cart button's position in its window becomes the
                                    // animation's starting point, sent as an int array of x then
                                    // y.
                                    v.getLocationInWindow(start_location);

                                    Intent intent = new Intent("MainCartAnimStart");
                                    intent.putExtra("startLocation",start_location);
                                    context.sendBroadcast(intent);
                                }else if(fromPage.equals("CommodityListActivity")){
                                    int[] start_location = new int[2];             // 起始位置的x,y坐标
                                    v.getLocationInWindow(start_location);

                                    Intent intent = new Intent("CommodityListAnimStart");
                                    intent.putExtra("startLocation",start_location);
                                    context.sendBroadcast(intent);
                                }
                            }
                        });
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and stored as the row's tag, so rebinding a
     * recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView marketPrice;
        ImageView cartButton;
        LinearLayout container;

        TextView groupBuyTag;
        TextView badge;
        TextView giftTag;
    }
}
