/*
 * Binds FeedbackActivity's views from the layout: bind looks up each required view by id through
 * the Finder, casts it into the matching activity field, wires the question-type row's clicks to
 * the activity, and returns an unbinder that can reverse all of this. It must run after the layout
 * is set, since findRequiredView fails when an id is absent.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        FeedbackActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.myidea_selectoe_question_layout, "field 'myideaSelectoeQuestionLayout' and method 'onClick'");
        target.myideaSelectoeQuestionLayout = finder.castView(view, R.id.myidea_selectoe_question_layout, "field 'myideaSelectoeQuestionLayout'");
        // The row view is stored on the unbinder so unbind can remove the listener set on the next
        // line.
        unbinder.clickedView = view;
        view.setOnClickListener(new FeedbackActivity$$ViewBinder$1(this, target));
        target.myideaEtuserIdea = finder.castView(finder.findRequiredView(source, R.id.myidea_etuser_idea, "field 'myideaEtuserIdea'"), R.id.myidea_etuser_idea, "field 'myideaEtuserIdea'");
        target.myideaEtuserNumber = finder.castView(finder.findRequiredView(source, R.id.myidea_etuser_number, "field 'myideaEtuserNumber'"), R.id.myidea_etuser_number, "field 'myideaEtuserNumber'");
        target.myideaQuetionStyle = finder.castView(finder.findRequiredView(source, R.id.myidea_quetion_style, "field 'myideaQuetionStyle'"), R.id.myidea_quetion_style, "field 'myideaQuetionStyle'");
        return unbinder;
    }

    protected FeedbackActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
    {
        return new FeedbackActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
