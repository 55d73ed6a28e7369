/*
 * Feeds a grid of party circles in which each position shows a circle's name, image and topic
 * count. When showMore is set, position 5 becomes a "more" cell that opens the circle list.
 * getView picks the layout through getItemViewType and reuses the holder stored in a recycled
 * view's tag. For regular cells it stores the count view's original background in that view's own
 * tag, so the background can be restored after a 99+ badge has replaced it.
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

public class PartyCircleGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<GatherCircleListBean.ItemListBean> items;
    /**
     * When true, position 5 is drawn as the "more" cell instead of a circle, yet it still counts
     * toward getCount.
     */
    private boolean showMore;
    /**
     * Built once from the no_image drawable and reused for every cell's image load.
     */
    private DisplayImageOptions displayOptions;

    public PartyCircleGridAdapter(Context context, ArrayList<GatherCircleListBean.ItemListBean> items, boolean showMore) {
        this.context = context;
        this.items = items;
        this.showMore = showMore;
        displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewDype;
        //实现动态布局逻辑
        if (showMore && position == 5) {
            itemViewDype = 1;
        } else {
            itemViewDype = 0;
        }
        return itemViewDype;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the list recycle regular views and "more" views separately, so a
        // convertView matches the type requested.
        return 2;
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
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            PartyCircleGridAdapter$ViewHolderMore viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gather_fragment_circle_footview, parent, false);
                viewHolder = new PartyCircleGridAdapter$ViewHolderMore(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PartyCircleGridAdapter$ViewHolderMore) convertView.getTag();
            }
            //更多条目的点击事件
            viewHolder.moreLayout.setOnClickListener(new PartyCircleGridAdapter$1(this));
        } else {
            PartyCircleGridAdapter$ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gather_fragment_gridview_adapter_item, parent, false);
                viewHolder = new PartyCircleGridAdapter$ViewHolder(convertView);
                convertView.setTag(viewHolder);
                // The count view's tag keeps its layout background. It is set only when the view
                // is created, so later binds can restore that background.
                viewHolder.gatherFragmentGridviewCounttv.setTag(viewHolder.gatherFragmentGridviewCounttv.getBackground());
            } else {
                viewHolder = (PartyCircleGridAdapter$ViewHolder) convertView.getTag();
            }


            viewHolder.gatherFragmentGridviewContenttv.setText(items.get(position).getName());

            viewHolder.gatherFragmentGridviewCounttv.setText(items.get(position).getTopiccount() + "");
            //加载图片
            ImageLoader.getInstance().displayImage(items.get(position).getGroupImg(), viewHolder.gatherFragmentGridviewCountIv, displayOptions);
            // The view is reset to hidden with its original background first, because a recycled
            // cell may still carry the previous item's badge state.
            viewHolder.gatherFragmentGridviewCounttv.setVisibility(View.GONE);
            viewHolder.gatherFragmentGridviewCounttv.setBackgroundDrawable((Drawable) viewHolder.gatherFragmentGridviewCounttv.getTag());
            if (items.get(position).getTopiccount() > 0) {
                viewHolder.gatherFragmentGridviewCounttv.setVisibility(View.VISIBLE);
                // Example: 150 topics shows "99+" on the rectangle background, 42 shows "42" on
                // the original background, and 0 stays hidden.
                if (items.get(position).getTopiccount() > 99) {
                    viewHolder.gatherFragmentGridviewCounttv.setText("99+");
                    viewHolder.gatherFragmentGridviewCounttv.setBackgroundResource(R.drawable.circle_indicator_rectangle);
                }
            }

        }

        return convertView;
    }
}
