/*
 * Shows a list of promotion images, each stretched to the full screen width at a fixed 1125:576
 * aspect ratio and loaded asynchronously by Universal Image Loader using one shared set of display
 * options. The divider above each image is hidden for the first row only.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PromotionEventsListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean> items;
    /**
     * Built once per adapter from the rectangle placeholder drawable and reused for every row's
     * image load.
     */
    private DisplayImageOptions displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable
            .rectangle_picture_icon);

    public PromotionEventsListAdapter(Context context, ArrayList<PageDetailInfoBean.DataBean
            .RegionBean.AListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder{
        View divider;
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_promotion_events, parent, false);
            mViewHolder = new MyViewHolder();
            mViewHolder.divider = convertView.findViewById(R.id.divider);
            mViewHolder.image =  (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Set in both branches because a recycled first-row view may be reused lower down, and the
        // reverse.
        if (position == 0) {
            mViewHolder.divider.setVisibility(View.GONE);
        } else {
            mViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Casting assumes the image's parent is a `LinearLayout`. Height uses integer division, so
        // a 1080 px width gives 1080 × 576 / 1125 = 552 px.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mViewHolder.image.getLayoutParams();
        mParams.width = Constants.screenWidth;
        mParams.height = mParams.width * 576 / 1125;
        mViewHolder.image.setLayoutParams(mParams);
        // The loader fetches `getPic()` into the view asynchronously; reusing the same view for
        // another row starts a new load into it.
        ImageLoader.getInstance().displayImage(items.get(position).getPic(), mViewHolder.image, displayOptions);

        return convertView;
    }


}
