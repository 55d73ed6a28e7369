package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.widgets.GridViewForScrollView;

/**
 * Holds the views of one topic row. It is created once per inflated row and kept in that row's
 * tag.
 */
class TopicListAdapter$ViewHolder {
    /**
     * The ids in these annotations must exist in the row layout, because binding requires every
     * one of them.
     */
    @BindView(2131624765)
    View bottomView;
    @BindView(2131624760)
    ImageView commentImage;
    @BindView(2131624759)
    RelativeLayout commentLayout;
    @BindView(2131624761)
    TextView commentText;
    @BindView(2131624064)
    LinearLayout convertLayout;
    @BindView(2131624754)
    TextView gatherFragmentListviewContent;
    @BindView(2131624753)
    ImageView gatherFragmentListviewMoreiv;
    @BindView(2131624752)
    TextView gatherFragmentListviewUserDate;
    @BindView(2131624750)
    ImageView gatherFragmentListviewUserImage;
    @BindView(2131624751)
    TextView gatherFragmentListviewUserName;
    @BindView(2131624226)
    TextView gatherFragmentListviewUserQuanzi;
    @BindView(2131624764)
    TextView gatherFragmentListviewZancount;
    @BindView(2131624763)
    ImageView gatherFragmentListviewZanimage;
    @BindView(2131624762)
    RelativeLayout gatherFragmentListviewZanlayout;
    @BindView(2131624749)
    LinearLayout itemLayout;
    @BindView(2131624067)
    LinearLayout moreFunctionLayout;
    @BindView(2131624756)
    RelativeLayout shareLayout;
    @BindView(2131624755)
    GridViewForScrollView topicImageGridView;
    @BindView(2131624757)
    ImageView zhuanfaImage;
    @BindView(2131624758)
    TextView zhuanfaText;

    /**
     * v must be the inflated row itself. All fields are filled in this constructor.
     */
    TopicListAdapter$ViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
