/*
 * Lists a region's items as full-width banner images for HomeListAdapter's titled-list rows,
 * recycling row views through a holder kept in the view tag. Each image gets a click listener
 * bound to its position, which opens the item's target through HomeHelper.openTarget only when its
 * open type, id, word and picture are all non-null.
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
import cn.norvibex.snowonline.utils.HomeHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeListHotListviewForScrollviewAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount calls items.size(), so the list must be non-null.
     */
    List<PageDetailInfoBean.DataBean.RegionBean.AListBean> items;
    Context context;
    private DisplayImageOptions displayOptions;

    public HomeListHotListviewForScrollviewAdapter(Context context, List<PageDetailInfoBean.DataBean.RegionBean.AListBean> items) {
        this.displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.moren);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MyViewHolder holder = null;
        if (v == null) {
            // Inflating against the parent without attaching keeps the layout's own parameters.
            // The cast below needs the image view's parent in lv_item_layout to be a LinearLayout.
            v = LayoutInflater.from(context).inflate(R.layout.lv_item_layout, parent, false);
            holder = new MyViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.image_view);
            v.setTag(holder);
        } else {
            holder = (MyViewHolder) v.getTag();
        }
        if (items != null && items.size()>0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
            layoutParams.width = Constants.screenWidth;
            // Height keeps a 1125:576 aspect ratio; e.g. a 1080-wide screen gives 1080*576/1125 =
            // 552 pixels.
            layoutParams.height = layoutParams.width * 576 / 1125;
            holder.imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(items.get(position).getPic(), holder.imageView, displayOptions);
            // A new listener is made on each bind so a recycled view always opens the item now at
            // this position.
            holder.imageView.setOnClickListener(new ImageClickListener(position));
        }
        return v;
    }

    public class MyViewHolder {
        ImageView imageView;
    }

    private class ImageClickListener implements View.OnClickListener {
        final int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // If any of the four target fields is null, the tap does nothing.
            if (items.get(position).getOpenType() != null && items.get(position).getOpenId() != null && items.get(position).getWord() != null && items.get(position).getPic() != null) {
                HomeHelper.openTarget(context, items.get(position).getOpenType(), items.get(position).getOpenId(), items.get(position).getWord(), items.get(position).getPic());
            }
        }
    }
}
