/*
 * Binds a list of hot-product entries into square grid cells that show a name, a sale price, an
 * optional struck-through market price, promotion tags and an add-to-cart button. Views are
 * inflated once per recycled row, and each row's child views are cached in a ViewHolder stored as
 * the row's tag. On every bind, getView refills the content and reattaches click listeners.
 * Tapping a cell opens the product page. Tapping the cart button either sends the user to log in,
 * or adds one unit through HttpCommodityHelper and announces success with broadcasts.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import cn.norvibex.snowonline.beans.PageDetailInfoBean.DataBean.RegionBean.AListBean;
import cn.norvibex.snowonline.beans.PageDetailInfoBean.DataBean.RegionBean.AListBean.ProductBean;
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

public class CartHotProductListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Must be non-null, because getCount and getView read it directly; each entry's product may be
	 * null.
	 */
	private List<AListBean> products;
	private DisplayImageOptions displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.default_image_loading);
	/**
	 * Passed unchanged as the first argument of every addProductToCart call made from this
	 * adapter.
	 */
	public String tag;

	public CartHotProductListAdapter(Context context,	List<AListBean> products ,String tag) {
		super();
		this.context = context;
		this.products = products;
		this.tag = tag;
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

		ViewHolder holder = null;
		if (convertView == null) {
			// Runs only when there is no view to recycle; the lookups and the strike-through below
			// are then kept with the reused view.
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cart_hot_product, null);

			holder.productImage = (ImageView) convertView
					.findViewById(R.id.cart_hot_product_item_image);
			holder.productName = (TextView) convertView
					.findViewById(R.id.cart_hot_product_item_name);
			holder.salePrice = (TextView) convertView
					.findViewById(R.id.cart_hot_product_item_sale_price);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.cart_hot_product_item_market_price);
			// Set once at creation, because the paint flag stays on the TextView when the row is
			// recycled.
			holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			
			holder.cartButton = (ImageView) convertView
					.findViewById(R.id.cart_hot_product_item_add_btn);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.cart_hot_product_item_layout);

			holder.groupBuyingTag = (TextView) convertView
					.findViewById(R.id.group_buying_tag);
			holder.promoTag = (TextView) convertView
					.findViewById(R.id.promo_tag);
			holder.giftTag = (TextView) convertView
					.findViewById(R.id.gift_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 动态设置产品展示的高宽.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.productImage.getLayoutParams();
		// The width is half of what is left after subtracting UiUtils.dip2px(context, 30f) from
		// Constants.screenWidth. The height copies it, so the image is square; with 1080 and 90 it is 495 by
		// 495.
		layoutParams.width = (Constants.screenWidth - UiUtils.dip2px(context, 30f))/2;
		layoutParams.height = layoutParams.width;
		holder.productImage.setLayoutParams(layoutParams);
		
		// The product is final so both anonymous listeners capture this row's product, not
		// whatever the recycled view showed before.
		final ProductBean product = products.get(position).getProduct();
		// When the product is null, no text, image or listener is set, and the views keep what
		// they held.
		if (product != null) {
			holder.productName.setText(product
					.getProductName());
			
			String valueStr = context.getResources().getString(R.string.format_ny);

			holder.salePrice.setText(String.format(valueStr,product.getSalePrice()));
			// A market price of exactly 0 hides the field; it is shown again explicitly for other
			// products because the view may be recycled.
			if (product.getMarketPrice() == 0) {
				holder.marketPrice.setVisibility(View.GONE);
			}else {
				holder.marketPrice.setVisibility(View.VISIBLE);
				holder.marketPrice.setText(String.format(valueStr,product.getMarketPrice()));
			}
			
			// Both tags are reset to GONE before the scan, so tags from a previously bound product
			// do not stay visible; promoTag is left untouched here.
			holder.groupBuyingTag.setVisibility(View.GONE);
			holder.giftTag.setVisibility(View.GONE);
			if (product.getPromotions() != null && product.getPromotions().size() >0) {
				// Each promotion's type must be non-null; if several promotions share a type, the
				// last one's tag text wins.
				for (int i=0; i < product.getPromotions().size(); i++) {
					if (product.getPromotions().get(i).getType().equals("GROUPBUYING")) {
						holder.groupBuyingTag.setVisibility(View.VISIBLE);
						holder.groupBuyingTag.setText(product.getPromotions().get(i).getTag());						
					}else if (product.getPromotions().get(i).getType().equals("PRODUCT_GIFT")) {
						holder.giftTag.setVisibility(View.VISIBLE);
						holder.giftTag.setText(product.getPromotions().get(i).getTag());
					}
				}
			}
			ImageLoader.getInstance().displayImage(
					product.getListPageImgUri(),
					holder.productImage, displayOptions);

			holder.itemLayout.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context,CommodityActivity.class);
					intent.putExtra("productid", product.getProductId());
					context.startActivity(intent);

				}
			});
			
			holder.cartButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					// 先判断登录
					if (BaseApplication.userLoginBean == null) {
						// 没有登录跳回登陆页面
						Intent intent = new Intent(context,LoginActivity.class);
						context.startActivity(intent);
					}else {
						// 登陆了 添加到购物车
						HttpCommodityHelper.getInstance().addProductToCart(tag, context, product.getProductId(), "1", new HttpUICallback() {

							@Override
							public void dataEmpty(int code) {
							}

							@Override
							public void emergency(String emergencyCode, String emergencyMessage) {
								Intent intent = new Intent(context, EmergencyActivity.class);
								intent.putExtra("emergencyCode", emergencyCode);
								intent.putExtra("emergencyMessage", emergencyMessage);
								context.startActivity(intent);
							}

							@Override
							public void exception(String message) {
								Toast.makeText(context, message, Toast.LENGTH_LONG).show();
							}

							@Override
							public void failure(int code, String message, String detail) {
								// Failures with an empty or null message are silent.
								if (!TextUtils.isEmpty(message)) {
									Toast.makeText(context, message, Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void success(String result, int code) {
								// Bumps the shared cart counter locally before broadcasting,
								// rather than reading a count back from the server.
								CartHelper.count++;
								Intent countIntent = new Intent("CART_COUNT_CHANGE_ACTION");
								context.sendBroadcast(countIntent);
								Intent refreshIntent = new Intent("CART_LIST_REFRESH_ACTION");
								context.sendBroadcast(refreshIntent);
								// 以按钮位置为起点播放加入购物车动画
								int[] location = new int[2];
								// The clicked button's window coordinates, as a two-element x,y
								// array, become the start point carried in the "startLocation"
								// extra.
								v.getLocationInWindow(location);
								Intent animIntent = new Intent("MainCartAnimStart");
								animIntent.putExtra("startLocation", location);
								context.sendBroadcast(animIntent);
							}
						});

					}
				}
			});
		}

		return convertView;

	}

	class ViewHolder {
		ImageView productImage;
		TextView productName;
		TextView salePrice;
		TextView marketPrice;
		LinearLayout itemLayout;
		ImageView cartButton;
		//促销标签
		TextView groupBuyingTag,promoTag,giftTag;
	}

}
