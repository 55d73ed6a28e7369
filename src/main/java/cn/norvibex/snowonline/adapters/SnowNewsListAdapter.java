/*
 * Shows news rows with a title, a creation stamp and a picture loaded from the row's pic path.
 * getView reuses recycled rows through the holder. Because a recycled view may have been the first
 * row, the divider style and picture size are set again on every bind.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.NewsListBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UiUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SnowNewsListAdapter extends BaseAdapter {

    private ArrayList<NewsListBean.RowsBean> news;
    private Context context;
    private DisplayImageOptions imageOptions;

    public SnowNewsListAdapter(Context context, ArrayList<NewsListBean.RowsBean> news) {
        this.context = context;
        this.news = news;
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);
    }
    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SnowNewsListAdapter$MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.snow_news_list_item_layout, parent, false);
            holder = new SnowNewsListAdapter$MyViewHolder(this);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.date = (TextView) convertView.findViewById(R.id.created_stamp);
            holder.title = (TextView) convertView.findViewById(R.id.news_title);
            holder.picture = (ImageView) convertView.findViewById(R.id.news_picture);
            holder.pictureLayout = (RelativeLayout) convertView.findViewById(R.id.picture_layout);
            convertView.setTag(holder);
        } else {
            holder = (SnowNewsListAdapter$MyViewHolder) convertView.getTag();
        }

        // The first row gets a 10 dp band in the background color; every other row gets a 1 px
        // line in the divider color.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 10.0F));
            // New LinearLayout params replace the old ones, so the divider's parent must be a
            // LinearLayout.
            holder.divider.setLayoutParams(layoutParams);
            holder.divider.setBackgroundResource(R.color.background_color);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            holder.divider.setLayoutParams(layoutParams);
            holder.divider.setBackgroundResource(R.color.divider_color);
        }
        // The created stamp is shown as the bean returns it, with no formatting here.
        holder.date.setText(news.get(position).getCreatedStamp());
        holder.title.setText(news.get(position).getTitle());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.picture.getLayoutParams();
        // Width is 34/125 of the screen and height 44/51 of that width, with the multiplication
        // done first in integer math; e.g. a 1080 px screen gives 293 px wide and 252 px tall.
        layoutParams.width = Constants.screenWidth * 34 / 125;
        layoutParams.height = layoutParams.width * 44 / 51;
        holder.picture.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(news.get(position).getPicPath(), holder.picture, imageOptions);
        return convertView;
    }
}
