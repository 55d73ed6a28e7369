/*
 * Holds the views of one comment row, so the adapter can refill a recycled row without searching
 * its view tree again. The constructor fills every annotated field from the given row view. That
 * view must come from a layout that contains all thirteen ids, or binding fails.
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
import cn.norvibex.snowonline.widgets.CircleImageView;

class TopicCommentListAdapter$ViewHolder {


    /**
     * The fields stay package-private because the binder in this package assigns them directly,
     * and Butter Knife cannot bind private fields.
     */
    @BindView(R.id.convert_layout)
    LinearLayout convertLayout;
    @BindView(R.id.comment_gather_fragment_listview_userImage)
    CircleImageView commentGatherFragmentListviewUserImage;
    @BindView(R.id.comment_gather_fragment_listview_userName)
    TextView commentGatherFragmentListviewUserName;
    @BindView(R.id.comment_gather_fragment_listview_userDate)
    TextView commentGatherFragmentListviewUserDate;

    @BindView(R.id.more_function_layout)
    LinearLayout moreFunctionLayout;
    @BindView(R.id.comment_gather_fragment_listview_moreiv)
    ImageView commentGatherFragmentListviewMoreiv;
    @BindView(R.id.comment_gather_fragment_listview_content)
    TextView commentGatherFragmentListviewContent;

    @BindView(R.id.comment_gather_fragment_listview_CommnetImage)
    ImageView commentGatherFragmentListViewCommnetImage;
    @BindView(R.id.comment_gather_fragment_listview_Commentcount)
    TextView commentGatherFragmentListviewCommentcount;
    @BindView(R.id.repeat_layout)
    RelativeLayout repeatLayout;

    @BindView(R.id.comment_gather_fragment_listview_Zanimage)
    ImageView commentGatherFragmentListviewZanimage;
    @BindView(R.id.comment_gather_fragment_listview_zancount)
    TextView commentGatherFragmentListviewZancount;
    @BindView(R.id.favor_layout)
    RelativeLayout favorLayout;

    /**
     * Binding runs once for each inflated row, and the Unbinder that bind returns is not kept.
     */
    TopicCommentListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
