/*
 * Holds the views of one topic row, so getView can reuse a recycled row without looking its views
 * up again. The constructor passes itself and the row view to ButterKnife.bind, which fills every
 * @BindView field from its id. getView stores the holder as the row view's tag and reads it back
 * on reuse.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;

class TopicListAdapter$ViewHolder {
    @BindView(R.id.gatherfragment_listview_bottom)
    View bottomView;
    @BindView(R.id.top_list_comment_image)
    ImageView commentImage;
    @BindView(R.id.top_list_comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.top_list_comment_text)
    TextView commentText;
    /**
     * convertLayout is the popup menu's anchor, handed over through the more-functions layout's
     * keyed tag.
     */
    @BindView(R.id.gatherfragment_listview_convert_view)
    LinearLayout convertLayout;
    @BindView(R.id.gatherfragment_listview_content)
    TextView gatherFragmentListviewContent;
    @BindView(R.id.gathertfragment_listview_moreiv)
    ImageView gatherFragmentListviewMoreiv;
    @BindView(R.id.gathertfragment_listview_user_date)
    TextView gatherFragmentListviewUserDate;
    @BindView(R.id.gathertfragment_listview_user_img)
    ImageView gatherFragmentListviewUserImage;
    @BindView(R.id.gatherfragment_listview_user_name)
    TextView gatherFragmentListviewUserName;
    @BindView(R.id.gathertfragment_listview_user_quanzi)
    TextView gatherFragmentListviewUserQuanzi;
    @BindView(R.id.gatherfragment_listview_zancount)
    TextView gatherFragmentListviewZancount;
    @BindView(R.id.gatherfragment_listview_zanimage)
    ImageView gatherFragmentListviewZanimage;
    @BindView(R.id.top_list_zan_layout)
    RelativeLayout gatherFragmentListviewZanlayout;
    @BindView(R.id.top_list_all_layout)
    LinearLayout itemLayout;
    @BindView(R.id.top_list_more_function_layout)
    LinearLayout moreFunctionLayout;
    @BindView(R.id.top_list_share_layout)
    RelativeLayout shareLayout;
    /**
     * getView hides this picture grid unless the topic has at least one image.
     */
    @BindView(R.id.gatherfragment_item_image_list)
    GridViewForScrollView topicImageGridView;
    @BindView(R.id.top_list_zhuanfa_image)
    ImageView zhuanfaImage;
    @BindView(R.id.top_list_zhuanfa_text)
    TextView zhuanfaText;

    /**
     * v must be a row view containing all the ids above, or binding throws.
     */
    TopicListAdapter$ViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
