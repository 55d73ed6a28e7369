/*
 * Binds the layout views of a PersonalFragment: for each id it looks up a required view in source,
 * casts it into the matching target field and, for the ten clickable rows, sends clicks to the
 * target's onClick. Those ten views are also stored on the unbinder that bind returns, so its
 * unbind can remove the listeners and null the fields. Lookups run in a fixed order, and
 * ButterKnife's findRequiredView throws as soon as an id is absent, so binding stops at the first
 * missing view.
 */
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

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.CircleImageView;

/**
 * T is bounded to PersonalFragment so the binder can write its package-visible fields and call its
 * onClick directly.
 */
public class PersonalFragment$$ViewBinder<T extends cn.norvibex.snowonline.fragments.PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound; createUnbinder is protected, so a subclass can supply its own unbinder.
    PersonalFragment$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused and overwritten for every lookup, so the unbinder fields are the only
    // place the clickable views stay reachable.
    View view;
    // This view is both a field and a click target, so the description names both; if the id is
    // missing the error says which field and method needed it.
    view = finder.findRequiredView(source, R.id.allIndentLayout, "field 'allIndentLayout' and method 'onClick'");
    target.allIndentLayout = finder.castView(view, R.id.allIndentLayout, "field 'allIndentLayout'");
    unbinder.allIndentView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick; all ten rows share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final in bind so this anonymous listener can capture it; the listener
        // holds the fragment until unbind removes it.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = finder.castView(view, R.id.couponLayout, "field 'couponLayout'");
    unbinder.couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.myMessageLayout, "field 'myMessageLayout' and method 'onClick'");
    target.myMessageLayout = finder.castView(view, R.id.myMessageLayout, "field 'myMessageLayout'");
    unbinder.myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.addressManagementLayout, "field 'addressManagementLayout' and method 'onClick'");
    target.addressManagementLayout = finder.castView(view, R.id.addressManagementLayout, "field 'addressManagementLayout'");
    unbinder.addressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.userServiceLayout, "field 'userServiceLayout' and method 'onClick'");
    target.userServiceLayout = finder.castView(view, R.id.userServiceLayout, "field 'userServiceLayout'");
    unbinder.userServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.useHelpLayout, "field 'useHelpLayout' and method 'onClick'");
    target.useHelpLayout = finder.castView(view, R.id.useHelpLayout, "field 'useHelpLayout'");
    unbinder.useHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedbackLayout, "field 'feedbackLayout' and method 'onClick'");
    target.feedbackLayout = finder.castView(view, R.id.feedbackLayout, "field 'feedbackLayout'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here the avatar, name, city and info views only get a field: no listener and no
    // unbinder entry, though unbind still nulls their fields.
    view = finder.findRequiredView(source, R.id.headIconImageView, "field 'headIconImageView'");
    target.headIconImageView = finder.castView(view, R.id.headIconImageView, "field 'headIconImageView'");
    view = finder.findRequiredView(source, R.id.userNameTextView, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.userNameTextView, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.userCityTextView, "field 'userCityTextView'");
    target.userCityTextView = finder.castView(view, R.id.userCityTextView, "field 'userCityTextView'");
    view = finder.findRequiredView(source, R.id.personalInfoLayout, "field 'personalInfoLayout'");
    target.personalInfoLayout = finder.castView(view, R.id.personalInfoLayout, "field 'personalInfoLayout'");
    view = finder.findRequiredView(source, R.id.waitPayCountTextView, "field 'waitPayCountTextView'");
    target.waitPayCountTextView = finder.castView(view, R.id.waitPayCountTextView, "field 'waitPayCountTextView'");
    // waitPayLayout is bound between the count views; order matters only for which id is reported
    // when several are missing.
    view = finder.findRequiredView(source, R.id.waitPayLayout, "field 'waitPayLayout' and method 'onClick'");
    target.waitPayLayout = finder.castView(view, R.id.waitPayLayout, "field 'waitPayLayout'");
    unbinder.waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.waitReceiveCountTextView, "field 'waitReceiveCountTextView'");
    target.waitReceiveCountTextView = finder.castView(view, R.id.waitReceiveCountTextView, "field 'waitReceiveCountTextView'");
    view = finder.findRequiredView(source, R.id.waitCommentCountTextView, "field 'waitCommentCountTextView'");
    target.waitCommentCountTextView = finder.castView(view, R.id.waitCommentCountTextView, "field 'waitCommentCountTextView'");
    view = finder.findRequiredView(source, R.id.waitCommentLayout, "field 'waitCommentLayout' and method 'onClick'");
    target.waitCommentLayout = finder.castView(view, R.id.waitCommentLayout, "field 'waitCommentLayout'");
    unbinder.waitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.waitReceiveLayout, "field 'waitReceiveLayout' and method 'onClick'");
    target.waitReceiveLayout = finder.castView(view, R.id.waitReceiveLayout, "field 'waitReceiveLayout'");
    unbinder.waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The login-state views are bound last; PersonalFragment switches their visibility between the
    // logged-in and logged-out layouts.
    view = finder.findRequiredView(source, R.id.loginHintTextView, "field 'loginHintTextView'");
    target.loginHintTextView = finder.castView(view, R.id.loginHintTextView, "field 'loginHintTextView'");
    view = finder.findRequiredView(source, R.id.loginRightHintTextView, "field 'loginRightHintTextView'");
    target.loginRightHintTextView = finder.castView(view, R.id.loginRightHintTextView, "field 'loginRightHintTextView'");
    view = finder.findRequiredView(source, R.id.loginArrowImageView, "field 'loginArrowImageView'");
    target.loginArrowImageView = finder.castView(view, R.id.loginArrowImageView, "field 'loginArrowImageView'");
    view = finder.findRequiredView(source, R.id.editPersonalInfoImageView, "field 'editPersonalInfoImageView'");
    target.editPersonalInfoImageView = finder.castView(view, R.id.editPersonalInfoImageView, "field 'editPersonalInfoImageView'");
    view = finder.findRequiredView(source, R.id.loginUserInfoLayout, "field 'loginUserInfoLayout'");
    target.loginUserInfoLayout = finder.castView(view, R.id.loginUserInfoLayout, "field 'loginUserInfoLayout'");
    // The caller needs to hold this returned object to release the bindings later through unbind.
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder; whatever it returns must still have its view fields
   * filled by bind before unbind is called.
   */
  protected PersonalFragment$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalFragment$$ViewBinder$InnerUnbinder<T>(target);
  }
}
