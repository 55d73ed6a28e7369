/*
 * Undoes the bindings made by FeedbackActivity$$ViewBinder: it detaches the click listener from
 * the remembered row view and nulls the four bound view fields on the activity.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class FeedbackActivity$$ViewBinder$InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    View clickedView;
    private T target;

    protected FeedbackActivity$$ViewBinder$InnerUnbinder(T target)
    {
        this.target = target;
    }

    protected void unbindViews(T target)
    {
        this.clickedView.setOnClickListener(null);
        target.myideaSelectoeQuestionLayout = null;
        target.myideaEtuserIdea = null;
        target.myideaEtuserNumber = null;
        target.myideaQuetionStyle = null;
    }

    @Override
    public final void unbind()
    {
        // A second unbind call throws, because target is set to null after the first one.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        unbindViews(this.target);
        this.target = null;
    }
}
