/*
 * Binds the user's cart lines into rows with a select toggle, image, name, payable price,
 * quantity, add and reduce buttons, delete, and group-buying or gift promotion details. The
 * adapter never changes its list itself. Each button sends a "CART_UPDATE_ACTION" broadcast
 * carrying the product id under "produceId" and an "action" string, and whatever receives it
 * applies the change. Row positions are stored in view tags on every bind, so click handlers read
 * the position current at click time. Views are cached per recycled row in a ViewHolder.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CartInfoBean.DataBean.ProductsBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.widgets.TextDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CartListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Must be non-null and indexable by every position handed to the click handlers, since they
	 * look entries up by the tagged position.
	 */
	ArrayList<ProductsBean> products;
	private DisplayImageOptions displayOptions = ImageLoaderHelper
			.getDisplayOptions(R.drawable.default_image_loading);
	/**
	 * Holds the most recently opened delete dialog, so its confirm listener can dismiss it;
	 * opening another replaces the reference.
	 */
	TextDialog dialog = null;
	public CartListAdapter(Context context, ArrayList<ProductsBean> products) {
		super();
		this.context = context;
		this.products = products;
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cart_list, null);
			
			holder.selectButton = (ImageView)convertView.findViewById(R.id.cart_list_product_checked_img);;
			holder.productImage = (ImageView) convertView.findViewById(R.id.cart_hot_product_item_image);
			holder.productName = (TextView) convertView.findViewById(R.id.cart_list_product_name_text);;
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_list_product_price_text);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_list_product_count_text);;
			holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.cart_list_product_delete_btn);;
			holder.addButton = (TextView) convertView.findViewById(R.id.cart_list_product_add_btn);
			holder.reduceButton = (TextView) convertView.findViewById(R.id.cart_list_product_reduce_btn);
			holder.promotionLayout = (LinearLayout)convertView.findViewById(R.id.promotion_layout);
			// These promotion views are searched under promotionLayout, so they must be its
			// descendants in item_cart_list.
			holder.giftLayout = (RelativeLayout)holder.promotionLayout.findViewById(R.id.promotion_layout_gift);
			holder.giftType = (TextView)holder.promotionLayout.findViewById(R.id.promotion_layout_gift_type);
			holder.giftName = (TextView)holder.promotionLayout.findViewById(R.id.promotion_layout_gift_name);
			holder.groupLayout = (RelativeLayout)holder.promotionLayout.findViewById(R.id.promotion_layout_group);
			holder.groupType = (TextView)holder.promotionLayout.findViewById(R.id.promotion_layout_group_type);
			holder.groupName = (TextView)holder.promotionLayout.findViewById(R.id.promotion_layout_group_name);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The tags are refreshed on every bind, not only at inflation, because a recycled row may
		// now stand for a different position.
		holder.deleteButton.setTag(position);
		holder.selectButton.setTag(position);
		holder.addButton.setTag(position);
		// The reduce button carries two keyed tags, using string resource ids as keys: the
		// position and its own row's count TextView. The handler can then read the quantity shown
		// without looking it up again.
		holder.reduceButton.setTag(R.string.cart_list_product_position,position);
		holder.reduceButton.setTag(R.string.cart_list_product_countTextView,holder.countText);
		ProductsBean product = products.get(position);
		if (product != null) {
			
			holder.selectButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The "change_status" action asks the receiver to toggle selection; the new
					// state appears once the list is rebound with isSelected.
					int pos = (Integer) view.getTag();
					Intent intent = new Intent(
							"CART_UPDATE_ACTION");
					intent.putExtra("produceId",
							products.get(pos).getProductId());
					intent.putExtra("action",
							"change_status");
					context.sendBroadcast(intent);
				}
			});
			
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View view) {
					// Deletion waits for confirmation. Only the confirm listener broadcasts
					// "delete", and no cancel listener is passed.
					dialog = new TextDialog(context, R.style.TextDialogStyle, "删除商品", "确定要删除购物车商品吗？", context.getResources().getString(R.string.confirm),context.getResources().getString(R.string.cancel), new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// The position is read from the outer delete button, captured as the
							// final view, when confirm is pressed.
							int pos = (Integer) view.getTag();
							Intent intent = new Intent(
									"CART_UPDATE_ACTION");
							intent.putExtra("produceId",
									products.get(pos).getProductId());
							intent.putExtra("action",
									"delete");
							context.sendBroadcast(intent);
							dialog.dismiss();

						}
					}, null);
					dialog.show();
				}
			});
			
			holder.reduceButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					int pos = (Integer) view.getTag(R.string.cart_list_product_position);
					TextView countView = (TextView) view.getTag(R.string.cart_list_product_countTextView);
					// Parses the displayed quantity, which is always set from getProductCount as a
					// plain integer.
					int count = Integer.valueOf(countView.getText().toString());
					// Reduce is sent only when the count is above 1, so this button never asks for
					// fewer than one unit; with "1" nothing happens, with "3" a "reduce" broadcast
					// is sent.
					if (count > 1) {
						Intent intent = new Intent(
								"CART_UPDATE_ACTION");
						intent.putExtra("produceId",
								products.get(pos).getProductId());
						intent.putExtra("action",
								"reduce");
						context.sendBroadcast(intent);
					}
				}
			});
			
			holder.addButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// No upper bound is checked here; every tap broadcasts "add".
					int pos = (Integer) view.getTag();
					Intent intent = new Intent(
							"CART_UPDATE_ACTION");
					intent.putExtra("produceId",
							products.get(pos).getProductId());
					intent.putExtra("action",
							"add");
					context.sendBroadcast(intent);
				}
			});
			
			// 动态设置产品展示的高宽.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.productImage
					.getLayoutParams();
			// The image is 47/200 of the screen width, square, with integer division: 1080 × 47 =
			// 50760, and 50760 / 200 = 253 pixels.
			layoutParams.width = Constants.screenWidth * 47 / 200;
			layoutParams.height = layoutParams.width;
			holder.productImage.setLayoutParams(layoutParams);
			holder.productName.setText(product.getProductName());
			String valueStr = context.getResources().getString(
					R.string.format_ny);
			holder.priceText.setText(String.format(valueStr,
					product.getPayablePrice()));
			ImageLoader.getInstance().displayImage(product.getListPageImgUri(),
					holder.productImage, displayOptions);
			holder.countText.setText(String.valueOf(product.getProductCount()));
			// Selected state drives the select button's appearance, for example through a
			// state-list drawable.
			holder.selectButton.setSelected(products.get(position).isSelected());
			
			//设置促销信息
			holder.promotionLayout.setVisibility(View.GONE);
			holder.groupLayout.setVisibility(View.GONE);
			holder.giftLayout.setVisibility(View.GONE);
			if (product.getPromotions() != null && product.getPromotions().size() >0) {
				for (int i=0; i < product.getPromotions().size(); i++) {
					// Each promotion type must be non-null. Repeated types overwrite the texts, so
					// the last matching entry is what shows.
					if (product.getPromotions().get(i).getType().equals("GROUPBUYING")) {
						holder.promotionLayout.setVisibility(View.VISIBLE);
						holder.groupLayout.setVisibility(View.VISIBLE);
						holder.groupType.setText(product.getPromotions().get(i).getPromoTypeName());
						
						holder.groupName.setText(product.getPromotions().get(i).getName());
					}else if (product.getPromotions().get(i).getType().equals("PRODUCT_GIFT")) {
						holder.promotionLayout.setVisibility(View.VISIBLE);
						holder.giftLayout.setVisibility(View.VISIBLE);
						holder.giftType.setText(product.getPromotions().get(i).getPromoTypeName());
						
						holder.giftName.setText(product.getPromotions().get(i).getName());
					}
				}
			}
		}

		return convertView;
	}
	
	class ViewHolder {
		ImageView selectButton;
		ImageView productImage;
		TextView productName;
		TextView priceText;
		TextView countText;
		TextView addButton,reduceButton;
		LinearLayout deleteButton;
		LinearLayout promotionLayout;
		RelativeLayout giftLayout,groupLayout;
		TextView giftType,giftName,groupType,groupName;
	}

}
