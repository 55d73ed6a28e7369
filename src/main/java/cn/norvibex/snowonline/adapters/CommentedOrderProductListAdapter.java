/*
 * Feeds a list of commented order products, each row showing the product image, name, star rating,
 * comment and date. getView inflates a row only when no recycled one is given and keeps its views
 * in a CommentedOrderProductListAdapter$ViewHolder as the row's tag. It then writes every field
 * from the item at that position. The list given to the constructor is kept and read on every
 * call, and one set of display options is shared by all image loads.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.MyOrderHaveCommentBean;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentedOrderProductListAdapter extends BaseAdapter {
    private Context context;
    // 图片的配置
    private DisplayImageOptions imageOptions;
    // Item中数据
    private ArrayList<MyOrderHaveCommentBean.RowsBean> items;

    /**
     * Keeps the list and context by reference; this context is the one used to inflate rows.
     */
    public CommentedOrderProductListAdapter(ArrayList<MyOrderHaveCommentBean.RowsBean> items,Context ctx) {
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
        CommentedOrderProductListAdapter$ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent and false applies the layout's own size params without
            // attaching the row, since the list attaches it itself.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.myorder_havecomment_adapter_item, parent,
                            false);
            holder = new CommentedOrderProductListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentedOrderProductListAdapter$ViewHolder) convertView.getTag();//取出ViewHolder对象
        }
        // The empty-list guard and the try block cover all field writes. An exception on any of
        // them is logged, and the remaining fields of that row are left untouched for this bind.
        if (items != null && items.size() > 0) {
            try {
                // Each field is set only when it is non-null. A null clears the reused row's
                // previous value.
                if (items.get(position).getListPageImgUri()!=null){
                    //加载商品图片
                    ImageLoader.getInstance().displayImage(items.get(position).getListPageImgUri(), holder.havecommentEvaluationListviewItemUserimage,
                            imageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(null, holder.havecommentEvaluationListviewItemUserimage,
                            imageOptions);
                }
                if (items.get(position).getCommentText()!=null){
                    //添加评论文字资源
                    holder.havecommentEvaluationListviewItemComment.setText(items.get(position).getCommentText());
                } else {
                    holder.havecommentEvaluationListviewItemComment.setText("");
                }
                if (items.get(position).getCreatedStamp()!=null) {
                    holder.havecommentEvaluationListviewItemDateTv.setText(items.get(position).getCreatedStamp());
                } else {
                    holder.havecommentEvaluationListviewItemDateTv.setText("");
                }
                if (items.get(position).getProductName()!=null){
                    //添加商品名称
                    holder.havecommentEvaluationListviewItemUsername.setText(items.get(position).getProductName());
                } else {
                    holder.havecommentEvaluationListviewItemUsername.setText("");
                }
                //显示的ratingbar不能进行点击的选择
                holder.havecommentEvaluationListviewItemRatingbar.setIsIndicator(true);
                // The bar is put in indicator mode on every bind, before this check. A present
                // level is turned into an int rating, so a level of 4 sets 4.0 stars.
                if (items.get(position).getCommentLevel()!=null){
                    //不允许进行点击，只为显示使用
                    holder.havecommentEvaluationListviewItemRatingbar.setFocusable(false);
                    //添加星星的显示数量
                    holder.havecommentEvaluationListviewItemRatingbar.setRating(Integer.valueOf(items.get(position).getCommentLevel()));
                } else {
                    // A missing level shows zero stars instead of the recycled row's rating.
                    holder.havecommentEvaluationListviewItemRatingbar.setRating(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
