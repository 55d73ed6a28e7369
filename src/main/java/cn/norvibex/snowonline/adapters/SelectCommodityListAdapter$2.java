/*
 * Handles a click on a row's plus button. Without a logged-in user it opens LoginActivity.
 * Otherwise it shows the loading dialog, snapshots the cart, and appends the product to the
 * adapter's parallel name, id and count lists with the shown count plus one. An entry for an id
 * already in the cart is folded into the earlier one, and the whole cart is sent as JSON for
 * pricing. The row and selectedTotal change only when SelectCommodityListAdapter$2$1 reports
 * success.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpCommodityHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectCommodityListAdapter$2
  implements View.OnClickListener
{
  final SelectCommodityListAdapter adapter;
  final int position;

  SelectCommodityListAdapter$2(SelectCommodityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (BaseApplication.userLoginBean == null)
    {
      Intent intent = new Intent(adapter.context, LoginActivity.class);
      adapter.context.startActivity(intent);
    }
    else
    {
    	adapter.showLoadingDialog(adapter.context);
        // getView tags each add button with its own row's count TextView, so the clicked view
        // leads to the right row's text.
        TextView text = (TextView) view.getTag(R.string.cart_list_product_countTextView);
        int count = Integer.parseInt(text.getText().toString());
        count++;

        adapter.saveCart();
        //添加商品集合
        adapter.productNameList.add(adapter.commodities.get(position).getProductName());
        adapter.productIds.add(adapter.commodities.get(position).getProductId());
        adapter.productCounts.add("" + count);
        
 	       // The new entry is always last; if an earlier index holds the same id, the last entry
 	       // is dropped and its count is written at that index. E.g. with ids [P1, P2], a click on
 	       // P1's row showing 2 appends P1 with "3", finds P1 at 0, removes the tail and sets
 	       // count 0 to "3".
 	       if(adapter.productIds.size() >= 2)
 	       {	
 	        	   for(int i= 0; i < adapter.productIds.size()-1; i++)
	        	   {
	        		   if (adapter.productIds.get(adapter.productIds.size()-1).equals(adapter.productIds.get(i) )  ) 
	        		   {
	        			   //删除最后一个元素
	        			   adapter.productIds.remove(adapter.productIds.size()-1);
	        			   adapter.productCounts.remove(adapter.productCounts.size()-1);
	        			   adapter.productNameList.remove(adapter.productNameList.size()-1);  
	        			   //修改集合中那个位置的元素
	        			   adapter.productCounts.set(i, "" + count);
	        		   }
	        	   }
 	       }
 	       
 	       // Built on the adapter's cartArray and cartItem fields, one object per product in list
 	       // order.
 	       adapter.cartArray = new JSONArray();
            try {
                for (int index = 0; index < adapter.productIds.size(); index++) {
                	adapter.cartItem = new JSONObject();
                	adapter.cartItem.put("productId", adapter.productIds.get(index));
                	adapter.cartItem.put("productCount", adapter.productCounts.get(index));
                	adapter.cartArray.put(adapter.cartItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.cartJson = adapter.cartArray.toString();
            // Cleared so the success callback's name rebuild starts from nothing.
            adapter.nameBuffer = "";

            HttpCommodityHelper.getInstance().calculateProductPrice("SelectCommodityActivity", adapter.context, adapter.cartJson, new SelectCommodityListAdapter$2$1(this, view));

    }
  }
}
