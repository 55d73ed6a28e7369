/*
 * Feeds a list of community circles, each row showing a name, tag text, a topic count badge and a
 * group image. Rows are inflated once, with their views cached in a CircleListAdapter$ViewHolder
 * kept as the row's tag. Every bind rewrites visibility, text and background, so recycled rows
 * carry nothing over. The list and context given to the constructor are kept and read on each
 * getView.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.GatherCircleListBean;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 社区页面列表Adapter
 */
public class CircleListAdapter extends BaseAdapter {
    // 图片的配置
    private DisplayImageOptions imageOptions;
    // Item中数据
    ArrayList<GatherCircleListBean.ItemListBean> items;
    //上下文环境
    private Context context;

    public CircleListAdapter(ArrayList<GatherCircleListBean.ItemListBean> items,Context ctx) {
        this.items = items;
        this.context = ctx;
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 初始化控件
        CircleListAdapter$ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.circle_list_item_layout, parent,
                            false);
            holder = new CircleListAdapter$ViewHolder(convertView);
            // The count view's original background is saved in its own tag when the row is
            // created, so later binds can restore it after a "99+" row has swapped it.
            holder.gatherFragmentGridviewCounttv.setTag(holder.gatherFragmentGridviewCounttv.getBackground());
            convertView.setTag(holder);
        } else {
            holder = (CircleListAdapter$ViewHolder) convertView.getTag();
        }
        //初始化数据即控件的显示
        if (position==0){
            // Position 0 is the only row that shows the top divider and the divider line; every
            // other row hides both.
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }else {
            holder.dividerView.setVisibility(View.GONE);
            holder.dividerLineView.setVisibility(View.GONE);
        }
        holder.gatherFragmentGridviewContenttv.setText(items.get(position).getName());
        holder.gatherFragmentGridviewDescriptiontv.setText(items.get(position).getTag());
        holder.gatherFragmentGridviewCounttv.setText(""+items.get(position).getTopiccount());
        // The badge starts hidden with its saved background restored and appears only for a
        // positive count. For example, 0 stays hidden, 7 shows "7" on the saved background, and
        // 150 shows "99+" on circle_indicator_rectangle.
        holder.gatherFragmentGridviewCounttv.setVisibility(View.GONE);
        holder.gatherFragmentGridviewCounttv.setBackgroundDrawable((Drawable) holder.gatherFragmentGridviewCounttv.getTag());
        if (items.get(position).getTopiccount()>0){
            holder.gatherFragmentGridviewCounttv.setVisibility(View.VISIBLE);
            if (items.get(position).getTopiccount()>99){
                holder.gatherFragmentGridviewCounttv.setText("99+");
                holder.gatherFragmentGridviewCounttv.setBackgroundResource(R.drawable.circle_indicator_rectangle);
            }
        }
        // The image loads asynchronously, using the shared options built in the constructor.
        ImageLoader.getInstance().displayImage(items.get(position).getGroupImg(), holder.gatherFragmentGridViewQuanziiv,imageOptions);
        return convertView;
    }
}
