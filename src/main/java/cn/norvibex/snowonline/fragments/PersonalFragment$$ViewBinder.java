package cn.norvibex.snowonline.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.widgets.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends cn.norvibex.snowonline.fragments.PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PersonalFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624725, "field 'allIndentLayout' and method 'onClick'");
    target.allIndentLayout = finder.castView(view, 2131624725, "field 'allIndentLayout'");
    unbinder.allIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624727, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = finder.castView(view, 2131624727, "field 'couponLayout'");
    unbinder.couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624731, "field 'myMessageLayout' and method 'onClick'");
    target.myMessageLayout = finder.castView(view, 2131624731, "field 'myMessageLayout'");
    unbinder.myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624729, "field 'addressManagementLayout' and method 'onClick'");
    target.addressManagementLayout = finder.castView(view, 2131624729, "field 'addressManagementLayout'");
    unbinder.addressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624733, "field 'userServiceLayout' and method 'onClick'");
    target.userServiceLayout = finder.castView(view, 2131624733, "field 'userServiceLayout'");
    unbinder.userServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624735, "field 'useHelpLayout' and method 'onClick'");
    target.useHelpLayout = finder.castView(view, 2131624735, "field 'useHelpLayout'");
    unbinder.useHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624737, "field 'feedbackLayout' and method 'onClick'");
    target.feedbackLayout = finder.castView(view, 2131624737, "field 'feedbackLayout'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624362, "field 'headIconImageView'");
    target.headIconImageView = finder.castView(view, 2131624362, "field 'headIconImageView'");
    view = finder.findRequiredView(source, 2131624709, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, 2131624709, "field 'userNameTextView'");
    view = finder.findRequiredView(source, 2131624710, "field 'userCityTextView'");
    target.userCityTextView = finder.castView(view, 2131624710, "field 'userCityTextView'");
    view = finder.findRequiredView(source, 2131624418, "field 'personalInfoLayout'");
    target.personalInfoLayout = finder.castView(view, 2131624418, "field 'personalInfoLayout'");
    view = finder.findRequiredView(source, 2131624716, "field 'waitPayCountTextView'");
    target.waitPayCountTextView = finder.castView(view, 2131624716, "field 'waitPayCountTextView'");
    view = finder.findRequiredView(source, 2131624713, "field 'waitPayLayout' and method 'onClick'");
    target.waitPayLayout = finder.castView(view, 2131624713, "field 'waitPayLayout'");
    unbinder.waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624720, "field 'waitReceiveCountTextView'");
    target.waitReceiveCountTextView = finder.castView(view, 2131624720, "field 'waitReceiveCountTextView'");
    view = finder.findRequiredView(source, 2131624724, "field 'waitCommentCountTextView'");
    target.waitCommentCountTextView = finder.castView(view, 2131624724, "field 'waitCommentCountTextView'");
    view = finder.findRequiredView(source, 2131624721, "field 'waitCommentLayout' and method 'onClick'");
    target.waitCommentLayout = finder.castView(view, 2131624721, "field 'waitCommentLayout'");
    unbinder.waitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624717, "field 'waitReceiveLayout' and method 'onClick'");
    target.waitReceiveLayout = finder.castView(view, 2131624717, "field 'waitReceiveLayout'");
    unbinder.waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131624706, "field 'loginHintTextView'");
    target.loginHintTextView = finder.castView(view, 2131624706, "field 'loginHintTextView'");
    view = finder.findRequiredView(source, 2131624711, "field 'loginRightHintTextView'");
    target.loginRightHintTextView = finder.castView(view, 2131624711, "field 'loginRightHintTextView'");
    view = finder.findRequiredView(source, 2131624712, "field 'loginArrowImageView'");
    target.loginArrowImageView = finder.castView(view, 2131624712, "field 'loginArrowImageView'");
    view = finder.findRequiredView(source, 2131624708, "field 'editPersonalInfoImageView'");
    target.editPersonalInfoImageView = finder.castView(view, 2131624708, "field 'editPersonalInfoImageView'");
    view = finder.findRequiredView(source, 2131624707, "field 'loginUserInfoLayout'");
    target.loginUserInfoLayout = finder.castView(view, 2131624707, "field 'loginUserInfoLayout'");
    return unbinder;
  }

  protected PersonalFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
