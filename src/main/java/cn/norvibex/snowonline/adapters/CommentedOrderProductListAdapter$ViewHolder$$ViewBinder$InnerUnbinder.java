/*
 * Undoes the binding of a CommentedOrderProductListAdapter$ViewHolder. The unbinder keeps the
 * target it was created for. unbind passes that target to releaseViews, which nulls the five view
 * fields, and then forgets it, so calling unbind again throws IllegalStateException.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;

/**
 * CommentedOrderProductListAdapter$ViewHolder 的Unbinder类
 */
public class CommentedOrderProductListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T extends CommentedOrderProductListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected CommentedOrderProductListAdapter$ViewHolder$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    /**
     * Protected so a subclass can extend the release; unbind calls it once per target before
     * clearing the reference.
     */
    protected void releaseViews(T target) {
        target.havecommentEvaluationListviewItemUserimage = null;
        target.havecommentEvaluationListviewItemUsername = null;
        target.havecommentEvaluationListviewItemRatingbar = null;
        target.havecommentEvaluationListviewItemComment = null;
        target.havecommentEvaluationListviewItemDateTv = null;

    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        this.target = null;
    }


}
