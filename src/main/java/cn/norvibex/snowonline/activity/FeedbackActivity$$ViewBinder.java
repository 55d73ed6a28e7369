package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        FeedbackActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        // The layout is required for both a field and the click method. The description string
        // names both if the lookup fails.
        View view = finder.findRequiredView(source, 2131624315, "field 'myideaSelectoeQuestionLayout' and method 'onClick'");
        target.myideaSelectoeQuestionLayout = finder.castView(view, 2131624315, "field 'myideaSelectoeQuestionLayout'");
        // Kept so the unbinder can remove the click listener set on the next line.
        unbinder.clickedView = view;
        view.setOnClickListener(new FeedbackActivity$$ViewBinder$1(this, target));
        // Each remaining field is required too. findRequiredView and castView check presence and
        // type, and report the field name on failure.
        target.myideaEtuserIdea = finder.castView(finder.findRequiredView(source, 2131624318, "field 'myideaEtuserIdea'"), 2131624318, "field 'myideaEtuserIdea'");
        target.myideaEtuserNumber = finder.castView(finder.findRequiredView(source, 2131624319, "field 'myideaEtuserNumber'"), 2131624319, "field 'myideaEtuserNumber'");
        target.myideaQuetionStyle = finder.castView(finder.findRequiredView(source, 2131624317, "field 'myideaQuetionStyle'"), 2131624317, "field 'myideaQuetionStyle'");
        return unbinder;
    }

    protected FeedbackActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
    {
        return new FeedbackActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
