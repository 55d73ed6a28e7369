/*
 * Connects AddMemberAddressActivity's fields to views in its layout and routes clicks on the
 * address text view to the activity's onClick, returning an Unbinder that later undoes both. bind
 * looks up each required view through the Finder and casts it into the matching target field. It
 * then records the clickable view on the InnerUnbinder so the listener can be removed later.
 * unbind clears the four fields and that listener, and it works only once: a second call throws.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class AddMemberAddressActivity$$ViewBinder<T extends cn.norvibex.snowonline.activity.AddMemberAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click view can be recorded on it while
    // binding proceeds.
    AddMemberAddressActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.receiver_name_edittext, "field 'receiverNameEditText'");
    target.receiverNameEditText = finder.castView(view, R.id.receiver_name_edittext, "field 'receiverNameEditText'");
    view = finder.findRequiredView(source, R.id.receiver_phone_edittext, "field 'receiverPhoneEditText'");
    target.receiverPhoneEditText = finder.castView(view, R.id.receiver_phone_edittext, "field 'receiverPhoneEditText'");
    // The view with the postcode id is cast into receiverAddressEditText, which the activity
    // declares as a TextView; the quoted text only names the field in any error findRequiredView
    // raises.
    view = finder.findRequiredView(source, R.id.receiver_postcode_edittext, "field 'receiverAddressEditText'");
    target.receiverAddressEditText = finder.castView(view, R.id.receiver_postcode_edittext, "field 'receiverAddressEditText'");
    view = finder.findRequiredView(source, R.id.receiver_detail_address_edittext, "field 'receiverDetailAddressEditText'");
    target.receiverDetailAddressEditText = finder.castView(view, R.id.receiver_detail_address_edittext, "field 'receiverDetailAddressEditText'");
    view = finder.findRequiredView(source, R.id.receiver_address_textview, "method 'onClick'");
    viewBinding.clickView = view;
    // DebouncingOnClickListener ignores closely repeated clicks, so a quick double tap does not
    // call onClick, and so togglePopup, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    return viewBinding;
  }

  /**
   * Protected factory so that a subclass of this binder can supply its own unbinder type.
   */
  protected AddMemberAddressActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AddMemberAddressActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends cn.norvibex.snowonline.activity.AddMemberAddressActivity> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.receiverNameEditText = null;
      target.receiverPhoneEditText = null;
      target.receiverAddressEditText = null;
      target.receiverDetailAddressEditText = null;

      // Clearing the listener drops the anonymous listener's captured reference to target along
      // with the click binding.
      clickView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so this check makes a repeated call fail instead
      // of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
