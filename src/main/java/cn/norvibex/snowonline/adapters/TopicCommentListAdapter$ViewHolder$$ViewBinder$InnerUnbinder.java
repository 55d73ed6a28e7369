/*
 * Clears each view field that the binder filled on a row holder, so the holder stops referring to
 * the row's views. unbind() can run only once: afterwards it sets the stored target to null, and a
 * second call throws IllegalStateException.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;

public class TopicCommentListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T extends TopicCommentListAdapter$ViewHolder> implements Unbinder {
    /**
     * The holder whose fields get cleared. It is null after the first unbind(), and that null is
     * what the guard below checks.
     */
    private T target;

    protected TopicCommentListAdapter$ViewHolder$$ViewBinder$InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Sets each of the thirteen bound view fields back to null, the same fields that bind()
     * assigns.
     */
    protected void unbind(T target) {
      target.convertLayout = null;
      target.commentGatherFragmentListviewUserImage = null;
      target.commentGatherFragmentListviewUserName = null;
      target.commentGatherFragmentListviewUserDate = null;
      target.moreFunctionLayout = null;
      target.commentGatherFragmentListviewMoreiv = null;
      target.commentGatherFragmentListviewContent = null;
      target.commentGatherFragmentListviewCommentcount = null;
      target.commentGatherFragmentListviewZancount = null;
      target.commentGatherFragmentListviewZanimage = null;
      target.commentGatherFragmentListViewCommnetImage = null;
      target.repeatLayout = null;
      target.favorLayout = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }
}
