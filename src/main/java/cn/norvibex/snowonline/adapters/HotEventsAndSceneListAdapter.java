/*
 * Shows news rows as full-width images whose height follows a 1125:576 aspect ratio, loaded from
 * each row's picPath and recycled through a holder in the view tag; this adapter sets no click
 * handling.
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
import cn.norvibex.snowonline.beans.NewsListBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotEventsAndSceneListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference and must be non-null, since getCount calls rows.size().
     */
    private List<NewsListBean.RowsBean> rows;
    private DisplayImageOptions displayOptions;

    public HotEventsAndSceneListAdapter(Context context, List<NewsListBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
        this.displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.moren);
    }
    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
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
            v = LayoutInflater.from(context).inflate(R.layout.hotevents_scene_lv_detail, parent, false);
            holder = new MyViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.image_view);
            v.setTag(holder);
        } else {
            holder = (MyViewHolder) v.getTag();
        }
        // The cast requires the image view's parent in hotevents_scene_lv_detail to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = Constants.screenWidth;
        // e.g. a 720-wide screen gives 720*576/1125 = 368 pixels high.
        layoutParams.height = layoutParams.width * 576 / 1125;
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(rows.get(position).getPicPath(), holder.imageView, displayOptions);
        return v;
    }
    public class MyViewHolder {
        ImageView imageView;
    }
}
