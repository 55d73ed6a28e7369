/*
 * Shows a topic's images as square thumbnails, each loaded from its small-image URL with the
 * no_image display options. getView reuses recycled cells through the holder and recomputes the
 * cell size on every bind.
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
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UiUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SingleImageAdapter extends BaseAdapter {

    private Context context;
    private List<TopicListBean.ItemListBean.ImgsBean> imgs;
    private DisplayImageOptions imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);

    public SingleImageAdapter(Context context, List<TopicListBean.ItemListBean.ImgsBean> imgs) {
        this.context = context;
        this.imgs = imgs;
    }
    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleImageAdapter$MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.single_image_layout, parent, false);
            holder = new SingleImageAdapter$MyViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (SingleImageAdapter$MyViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // Three cells share the screen width minus 30 dp; e.g. on a 1080 px screen where 30 dp is
        // 90 px, each side is (1080 - 90) / 3 = 330 px. The params are cast to LinearLayout's, so
        // the image's parent must be a LinearLayout.
        layoutParams.width = (Constants.screenWidth - UiUtils.dip2px(context, 30.0F)) / 3;
        layoutParams.height = layoutParams.width;
        holder.image.setLayoutParams(layoutParams);
        // The image loader fetches the picture off the calling thread and fills the view once it
        // arrives.
        ImageLoader.getInstance().displayImage(imgs.get(position).getSmimgurl(), holder.image, imageOptions);
        return convertView;
    }
}
