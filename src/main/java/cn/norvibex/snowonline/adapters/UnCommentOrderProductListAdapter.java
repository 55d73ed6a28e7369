/*
 * Lists ordered products that still await a review, each row showing the product image, name and
 * creation stamp. getView inflates a row only when it has no view to recycle. On every call it
 * rebinds every field and the tap handler, so a reused row never keeps the previous product's data
 * or action.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CreateCommodityCommentActivity;
import cn.norvibex.snowonline.beans.MyOrderUnCommentBean;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Bought products awaiting a review; tapping a row opens the review form for that product. */
public class UnCommentOrderProductListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MyOrderUnCommentBean.RowsBean> rows;
    private DisplayImageOptions imageOptions;

    public UnCommentOrderProductListAdapter(Context context, ArrayList<MyOrderUnCommentBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
        // Built once and shared by all rows; the helper builds it from ic_noproduct.
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.ic_noproduct);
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
        // Ids are just positions, so they stop matching a product once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old product until the lines below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_meorder_comment_fragment_item, parent, false);
        }
        final MyOrderUnCommentBean.RowsBean row = rows.get(position);
        ImageLoader.getInstance().displayImage(row.getListPageImgUri(), (ImageView) convertView.findViewById(R.id.uncomment_item_image), imageOptions);
        ((TextView) convertView.findViewById(R.id.uncomment_item_name)).setText(row.getProductName());
        ((TextView) convertView.findViewById(R.id.uncomment_item_time)).setText(row.getCreatedStamp());
        // Replaced on every bind, so a recycled row's tap opens the form for the product now
        // shown. row is final so the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateCommodityCommentActivity.class);
                // Extras are looked up by key, so these four names must match the ones the review
                // screen reads.
                intent.putExtra("productId", row.getProductId());
                intent.putExtra("orderId", row.getOrderId());
                intent.putExtra("productName", row.getProductName());
                intent.putExtra("productImage", row.getListPageImgUri());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
