/*
 * Feeds a grid of category entries, each shown as a square image with a text label. getView
 * inflates a cell only when no recycled one is given and caches its views in a
 * CategoryGridAdapter$MyViewHolder stored as the cell's tag. On every call it then resets the
 * image to no_image, sizes the cell and starts an asynchronous load of the entry's picture. The
 * list passed to the constructor is kept by reference and read on each call, so changes to it
 * appear once the grid is refreshed.
 */
package cn.norvibex.snowonline.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.XCRoundRectImageView;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 分类页面列表Adapter
 */
public class CategoryGridAdapter extends BaseAdapter {
    // 图片的配置
    private DisplayImageOptions imageOptions;
    // Item中数据
    private ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean> items;

    public static String noOverValue = "noOver";

    /**
     * Keeps the given list itself, not a copy, and builds one set of display options from the
     * no_image drawable that all cells share.
     */
    public CategoryGridAdapter(ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean> items) {
        this.items = items;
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryGridAdapter$MyViewHolder mHolder = null;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its views cached; otherwise the holder stored as the tag is reused.
        if (convertView == null) {
            mHolder = new CategoryGridAdapter$MyViewHolder(this);
            // 获取View
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.gridview_item_commodity_category, null);
            // 初始化控件
            mHolder.roundImage = (XCRoundRectImageView) convertView
                    .findViewById(R.id.category_grid_xcroundrectimageview);
            mHolder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.category_grid_imageview);
            // The round image is stored as a tag on itself under tag_round_image, and the lookup
            // below reads it back through that key, so the key must be set for every new cell.
            mHolder.roundImage.setTag(R.string.tag_round_image, mHolder.roundImage);
            mHolder.label = (TextView) convertView
                    .findViewById(R.id.category_grid_textview);
            convertView.setTag(mHolder);
        } else {
            mHolder = (CategoryGridAdapter$MyViewHolder) convertView.getTag();
        }
        // Every bind first resets the image to no_image, centered, and clears isActivate, so a
        // recycled cell does not show the previous entry's picture while the new one loads.
        final XCRoundRectImageView tag = (XCRoundRectImageView) mHolder.roundImage
                .getTag(R.string.tag_round_image);
        tag.setImageResource(R.drawable.no_image);
        tag.setScaleType(ImageView.ScaleType.CENTER);// 默认图显示在中心位置
        tag.isActivate = false; // 默认未激活，图片加载完成后激活
        // Nothing below runs for a null or empty list, and the cell keeps only the reset
        // placeholder.
        if (items != null && items.size() > 0) {
            //设置item的长宽
            try {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHolder.roundImage.getLayoutParams();
                // Four cells share the screen width minus 50dp of spacing. For example, a
                // 1080-pixel screen with dip2px returning 150 gives (1080-150)/4 = 232 pixels,
                // with the remainder dropped by integer division. The height equals the width, so
                // each image is square.
                lp.width = (Constants.screenWidth-UiUtils.dip2px(parent.getContext(),50))/4;
                lp.height = lp.width;
                mHolder.roundImage.setLayoutParams(lp);
                // The thumbnail is given the same params object, so both views get an identical
                // size.
                mHolder.thumbnail.setLayoutParams(lp);
                // 图片异步加载
                ImageLoader.getInstance().displayImage(items.get(position).getPic(), tag,imageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                        // Only completion changes state, marking the captured view of this bind
                        // active; start, failure and cancel leave isActivate false from the reset
                        // above.
                        tag.isActivate = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                // A null or empty word clears the label, so a reused cell does not keep its
                // earlier text.
                if (!TextUtil.isEmpty(items.get(position).getWord())) {
                    mHolder.label.setText(items.get(position).getWord());
                } else {
                    mHolder.label.setText("");
                }
            } catch (Exception e) {
                // Any exception in sizing, loading or labeling is only logged, and the cell is
                // still returned with whatever had been set before it.
                e.printStackTrace();
            }

        }
        return convertView;
    }
}
