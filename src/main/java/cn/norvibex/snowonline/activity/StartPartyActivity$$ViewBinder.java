package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StartPartyActivity$$ViewBinder<T extends StartPartyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the clickable view can be recorded on it for later unbinding.
    StartPartyActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    target.startPartyTime = finder.castView(finder.findRequiredView(source, 2131625055, "field 'startPartyTime'"), 2131625055, "field 'startPartyTime'");
    target.partyLocation = finder.castView(finder.findRequiredView(source, 2131625057, "field 'partyLocation'"), 2131625057, "field 'partyLocation'");
    // This single view both fills startPartySelectaddressLayout and receives the onClick listener.
    View view = finder.findRequiredView(source, 2131625056, "field 'startPartySelectaddressLayout' and method 'onClick'");
    target.startPartySelectaddressLayout = finder.castView(view, 2131625056, "field 'startPartySelectaddressLayout'");
    // Kept so unbind can remove the listener it adds below.
    unbinder.clickableView = view;
    view.setOnClickListener(new StartPartyActivity$$ViewBinder$1(this, target));
    target.address = finder.castView(finder.findRequiredView(source, 2131624085, "field 'address'"), 2131624085, "field 'address'");
    target.startPartyDeatailsAddress = finder.castView(finder.findRequiredView(source, 2131625060, "field 'startPartyDeatailsAddress'"), 2131625060, "field 'startPartyDeatailsAddress'");
    target.number = finder.castView(finder.findRequiredView(source, 2131625061, "field 'number'"), 2131625061, "field 'number'");
    target.startPartyPeoplenumber = finder.castView(finder.findRequiredView(source, 2131625062, "field 'startPartyPeoplenumber'"), 2131625062, "field 'startPartyPeoplenumber'");
    target.startPartyFood = finder.castView(finder.findRequiredView(source, 2131625064, "field 'startPartyFood'"), 2131625064, "field 'startPartyFood'");
    target.startPartyJiushui = finder.castView(finder.findRequiredView(source, 2131625066, "field 'startPartyJiushui'"), 2131625066, "field 'startPartyJiushui'");
    target.partyJuinkArrowiv = finder.castView(finder.findRequiredView(source, 2131625067, "field 'partyJuinkArrowiv'"), 2131625067, "field 'partyJuinkArrowiv'");
    target.startpartyContent = finder.castView(finder.findRequiredView(source, 2131625054, "field 'startpartyContent'"), 2131625054, "field 'startpartyContent'");
    target.partyLocationSelectcontent = finder.castView(finder.findRequiredView(source, 2131625058, "field 'partyLocationSelectcontent'"), 2131625058, "field 'partyLocationSelectcontent'");
    // The caller must call unbind on this to release the views.
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply its own unbinder.
   */
  protected StartPartyActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new StartPartyActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
