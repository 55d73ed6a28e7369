/*
 * ButterKnife.bind, called from the holder's constructor, uses this class to fill a
 * TopicListAdapter$ViewHolder's view fields from a row view. bind creates the unbinder first,
 * finds each field's id in source through the Finder, casts the view to the field's type, and
 * returns the unbinder so the fields can be cleared later. createUnbinder is a protected factory,
 * so a subclass can supply an unbinder that also clears extra fields.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class TopicListAdapter$ViewHolder$$ViewBinder<T extends TopicListAdapter$ViewHolder> implements ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, and its string argument names the
     * field in that error. Every id here must therefore exist in the row layout that getView
     * inflates.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any field is set and holds the same target, so it can clear
        // whatever this method assigns.
        Unbinder unbinder = createUnbinder(target);
        // castView checks that the found view fits the field's declared type, LinearLayout here,
        // and names the field in its error if it does not.
        target.convertLayout = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_listview_convert_view, "field 'convertLayout'"), R.id.gatherfragment_listview_convert_view, "field 'convertLayout'");
        target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.top_list_all_layout, "field 'itemLayout'"), R.id.top_list_all_layout, "field 'itemLayout'");
        target.gatherFragmentListviewUserImage = finder.castView(finder.findRequiredView(source, R.id.gathertfragment_listview_user_img, "field 'gatherFragmentListviewUserImage'"), R.id.gathertfragment_listview_user_img, "field 'gatherFragmentListviewUserImage'");
        target.gatherFragmentListviewUserName = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_listview_user_name, "field 'gatherFragmentListviewUserName'"), R.id.gatherfragment_listview_user_name, "field 'gatherFragmentListviewUserName'");
        target.gatherFragmentListviewUserDate = finder.castView(finder.findRequiredView(source, R.id.gathertfragment_listview_user_date, "field 'gatherFragmentListviewUserDate'"), R.id.gathertfragment_listview_user_date, "field 'gatherFragmentListviewUserDate'");
        target.gatherFragmentListviewUserQuanzi = finder.castView(finder.findRequiredView(source, R.id.gathertfragment_listview_user_quanzi, "field 'gatherFragmentListviewUserQuanzi'"), R.id.gathertfragment_listview_user_quanzi, "field 'gatherFragmentListviewUserQuanzi'");
        target.moreFunctionLayout = finder.castView(finder.findRequiredView(source, R.id.top_list_more_function_layout, "field 'moreFunctionLayout'"), R.id.top_list_more_function_layout, "field 'moreFunctionLayout'");
        target.gatherFragmentListviewMoreiv = finder.castView(finder.findRequiredView(source, R.id.gathertfragment_listview_moreiv, "field 'gatherFragmentListviewMoreiv'"), R.id.gathertfragment_listview_moreiv, "field 'gatherFragmentListviewMoreiv'");
        target.gatherFragmentListviewContent = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_listview_content, "field 'gatherFragmentListviewContent'"), R.id.gatherfragment_listview_content, "field 'gatherFragmentListviewContent'");
        // topicImageGridView takes the app's GridViewForScrollView type, which getView uses as the
        // row's picture grid.
        target.topicImageGridView = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_item_image_list, "field 'topicImageGridView'"), R.id.gatherfragment_item_image_list, "field 'topicImageGridView'");
        target.zhuanfaImage = finder.castView(finder.findRequiredView(source, R.id.top_list_zhuanfa_image, "field 'zhuanfaImage'"), R.id.top_list_zhuanfa_image, "field 'zhuanfaImage'");
        target.zhuanfaText = finder.castView(finder.findRequiredView(source, R.id.top_list_zhuanfa_text, "field 'zhuanfaText'"), R.id.top_list_zhuanfa_text, "field 'zhuanfaText'");
        target.commentText = finder.castView(finder.findRequiredView(source, R.id.top_list_comment_text, "field 'commentText'"), R.id.top_list_comment_text, "field 'commentText'");
        target.commentImage = finder.castView(finder.findRequiredView(source, R.id.top_list_comment_image, "field 'commentImage'"), R.id.top_list_comment_image, "field 'commentImage'");
        target.gatherFragmentListviewZancount = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_listview_zancount, "field 'gatherFragmentListviewZancount'"), R.id.gatherfragment_listview_zancount, "field 'gatherFragmentListviewZancount'");
        target.gatherFragmentListviewZanimage = finder.castView(finder.findRequiredView(source, R.id.gatherfragment_listview_zanimage, "field 'gatherFragmentListviewZanimage'"), R.id.gatherfragment_listview_zanimage, "field 'gatherFragmentListviewZanimage'");
        target.shareLayout = finder.castView(finder.findRequiredView(source, R.id.top_list_share_layout, "field 'shareLayout'"), R.id.top_list_share_layout, "field 'shareLayout'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.top_list_comment_layout, "field 'commentLayout'"), R.id.top_list_comment_layout, "field 'commentLayout'");
        target.gatherFragmentListviewZanlayout = finder.castView(finder.findRequiredView(source, R.id.top_list_zan_layout, "field 'gatherFragmentListviewZanlayout'"), R.id.top_list_zan_layout, "field 'gatherFragmentListviewZanlayout'");
        // bottomView is declared as a plain View, so it needs no cast.
        target.bottomView = finder.findRequiredView(source, R.id.gatherfragment_listview_bottom, "field 'bottomView'");
        return unbinder;
    }

    /**
     * Overriding this lets a subclass return an unbinder that also clears its own fields.
     */
    protected TopicListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new TopicListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<>(target);
    }
}
