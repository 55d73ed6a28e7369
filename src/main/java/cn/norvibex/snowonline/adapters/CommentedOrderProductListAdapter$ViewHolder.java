/*
 * Caches the views of one commented order row: the product image, the product name in the field
 * called username, the rating bar, the comment text and the date. The constructor fills every
 * annotated field from itemView by id, so the holder must be built from a layout that contains all
 * five ids, such as myorder_havecomment_adapter_item.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.MyRatingBar;

class CommentedOrderProductListAdapter$ViewHolder {
    @BindView(R.id.havecomment_evaluation_listview_item_userimage)
    ImageView havecommentEvaluationListviewItemUserimage;
    @BindView(R.id.havecomment_evaluation_listview_item_username)
    TextView havecommentEvaluationListviewItemUsername;
    @BindView(R.id.havecomment_evaluation_listview_item_ratingbar)
    MyRatingBar havecommentEvaluationListviewItemRatingbar;
    @BindView(R.id.havecomment_evaluation_listview_item_comment)
    TextView havecommentEvaluationListviewItemComment;
    @BindView(R.id.havecomment_evaluation_listview_item_date_tv)
    TextView havecommentEvaluationListviewItemDateTv;

    CommentedOrderProductListAdapter$ViewHolder(View itemView){
        ButterKnife.bind(this,itemView);
    }

}
