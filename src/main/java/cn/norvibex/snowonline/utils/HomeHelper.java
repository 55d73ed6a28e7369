/*
 * Maps a target type string to an activity launch. Category and filter types both open the
 * commodity list, filling one of category or filter with target and leaving the other empty. A
 * product type opens the commodity screen by id, and a link type opens the web view with the URL
 * plus share title and picture.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.CommodityListActivity;
import cn.norvibex.snowonline.activity.WebViewActivity;

public class HomeHelper {

	public static void openTarget(Context context, String targetType,String target,String title,String product_img){
	
		Intent intent = null;
		// targetType must not be null, since equals is called on it.
		if (targetType.equals("CATEGORY_TYPE")) {
			intent = new Intent(context, CommodityListActivity.class);
			intent.putExtra("categoryName",title);
			intent.putExtra("category", target);
			intent.putExtra("filter", "");
		}else if (targetType.equals("FILTER_TYPE")) {
			intent = new Intent(context, CommodityListActivity.class);
			intent.putExtra("categoryName",title);
			intent.putExtra("category", "");
			intent.putExtra("filter", target);
		}  else if (targetType.equals("PRODUCT_TYPE")) {
			intent = new Intent(context, CommodityActivity.class);
			intent.putExtra("productid", target);
		} else if (targetType.equals("LINK_TYPE")) {
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("type", 1000);
			intent.putExtra("url", target);
			intent.putExtra("shareTitle", title);
			intent.putExtra("sharePic", product_img);
		}

		// An unrecognised type leaves intent null, so nothing is started and no error is raised.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

}
