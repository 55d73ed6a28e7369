/*
 * Fills each view field of a comment row holder by finding its resource id in the given source and
 * casting the view to the field's declared type. bind() creates the unbinder before it touches any
 * field and returns it, so the caller can later clear the same thirteen fields through
 * InnerUnbinder. If any listed id is missing from the source, findRequiredView fails and names the
 * field in its message. The row layout must therefore contain every id used here.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class TopicCommentListAdapter$ViewHolder$$ViewBinder<T extends TopicCommentListAdapter$ViewHolder> implements ViewBinder<T> {
  /**
   * Fields are assigned top to bottom, so a failed lookup leaves the fields above it set and the
   * fields after it unassigned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TopicCommentListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line finds the required view and casts it to the field's type. The quoted text only
    // labels error messages, so update it if the field is renamed.
    target.convertLayout = finder.castView(finder.findRequiredView(source, R.id.convert_layout, "field 'convertLayout'"), R.id.convert_layout, "field 'convertLayout'");
    target.commentGatherFragmentListviewUserImage = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_userImage, "field 'commentGatherFragmentListviewUserImage'"), R.id.comment_gather_fragment_listview_userImage, "field 'commentGatherFragmentListviewUserImage'");
    target.commentGatherFragmentListviewUserName = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_userName, "field 'commentGatherFragmentListviewUserName'"), R.id.comment_gather_fragment_listview_userName, "field 'commentGatherFragmentListviewUserName'");
    target.commentGatherFragmentListviewUserDate = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_userDate, "field 'commentGatherFragmentListviewUserDate'"), R.id.comment_gather_fragment_listview_userDate, "field 'commentGatherFragmentListviewUserDate'");
    target.moreFunctionLayout = finder.castView(finder.findRequiredView(source, R.id.more_function_layout, "field 'moreFunctionLayout'"), R.id.more_function_layout, "field 'moreFunctionLayout'");
    target.commentGatherFragmentListviewMoreiv = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_moreiv, "field 'commentGatherFragmentListviewMoreiv'"), R.id.comment_gather_fragment_listview_moreiv, "field 'commentGatherFragmentListviewMoreiv'");
    target.commentGatherFragmentListviewContent = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_content, "field 'commentGatherFragmentListviewContent'"), R.id.comment_gather_fragment_listview_content, "field 'commentGatherFragmentListviewContent'");
    target.commentGatherFragmentListviewCommentcount = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_Commentcount, "field 'commentGatherFragmentListviewCommentcount'"), R.id.comment_gather_fragment_listview_Commentcount, "field 'commentGatherFragmentListviewCommentcount'");
    target.commentGatherFragmentListviewZancount = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_zancount, "field 'commentGatherFragmentListviewZancount'"), R.id.comment_gather_fragment_listview_zancount, "field 'commentGatherFragmentListviewZancount'");
    target.commentGatherFragmentListviewZanimage = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_Zanimage, "field 'commentGatherFragmentListviewZanimage'"), R.id.comment_gather_fragment_listview_Zanimage, "field 'commentGatherFragmentListviewZanimage'");
    target.commentGatherFragmentListViewCommnetImage = finder.castView(finder.findRequiredView(source, R.id.comment_gather_fragment_listview_CommnetImage, "field 'commentGatherFragmentListViewCommnetImage'"), R.id.comment_gather_fragment_listview_CommnetImage, "field 'commentGatherFragmentListViewCommnetImage'");
    target.repeatLayout = finder.castView(finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout'"), R.id.repeat_layout, "field 'repeatLayout'");
    target.favorLayout = finder.castView(finder.findRequiredView(source, R.id.favor_layout, "field 'favorLayout'"), R.id.favor_layout, "field 'favorLayout'");
    // The returned unbinder keeps the target until its unbind() is called.
    return unbinder;
  }

  /**
   * Kept apart from bind() so a subclass can supply a different unbinder for the same target.
   */
  protected TopicCommentListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new TopicCommentListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T>(target);
  }
}
