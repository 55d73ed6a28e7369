/*
 * Undoes a ViewHolder's view binding. unbind nulls every view field that the binder sets and then
 * drops the holder reference. A second unbind throws IllegalStateException because target is
 * already null.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;

public class TopicListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T extends TopicListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected TopicListAdapter$ViewHolder$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        clearViews(this.target);
        // Clearing target is what makes a repeated unbind fail fast instead of silently doing
        // nothing.
        this.target = null;
    }

    /**
     * Must clear exactly the fields that the binder's bind assigns, so a new holder field needs a
     * line here too.
     */
    protected void clearViews(T target) {
        target.convertLayout = null;
        target.itemLayout = null;
        target.gatherFragmentListviewUserImage = null;
        target.gatherFragmentListviewUserName = null;
        target.gatherFragmentListviewUserDate = null;
        target.gatherFragmentListviewUserQuanzi = null;
        target.moreFunctionLayout = null;
        target.gatherFragmentListviewMoreiv = null;
        target.gatherFragmentListviewContent = null;
        target.topicImageGridView = null;
        target.zhuanfaImage = null;
        target.zhuanfaText = null;
        target.commentText = null;
        target.commentImage = null;
        target.gatherFragmentListviewZancount = null;
        target.gatherFragmentListviewZanimage = null;
        target.shareLayout = null;
        target.commentLayout = null;
        target.gatherFragmentListviewZanlayout = null;
        target.bottomView = null;
    }
}
