/*
 * Wires StartPartyActivity to its layout. bind looks up each annotated view in the source, casts
 * it to the field's type and assigns it, registers the click handler on the select-address layout,
 * and returns an unbinder that can reverse both. The unbinder is created first so that bind can
 * record the clickable view in it. Each lookup is required, so a layout missing any of these ids
 * makes bind fail instead of leaving a null field, and the description string names the field in
 * that failure.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class StartPartyActivity$$ViewBinder<T extends StartPartyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    StartPartyActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    target.startPartyTime = finder.castView(finder.findRequiredView(source, R.id.start_party_time, "field 'startPartyTime'"), R.id.start_party_time, "field 'startPartyTime'");
    target.partyLocation = finder.castView(finder.findRequiredView(source, R.id.party_location, "field 'partyLocation'"), R.id.party_location, "field 'partyLocation'");
    // This one view serves both a field and the onClick method, so it is looked up once and reused
    // for the cast, the listener and the unbinder.
    View view = finder.findRequiredView(source, R.id.start_party_selectaddress_layout, "field 'startPartySelectaddressLayout' and method 'onClick'");
    target.startPartySelectaddressLayout = finder.castView(view, R.id.start_party_selectaddress_layout, "field 'startPartySelectaddressLayout'");
    // Stored so that InnerUnbinder.unbindViews can remove the listener later.
    unbinder.clickableView = view;
    view.setOnClickListener(new StartPartyActivity$$ViewBinder$1(this, target));
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.startPartyDeatailsAddress = finder.castView(finder.findRequiredView(source, R.id.start_party_deatails_address, "field 'startPartyDeatailsAddress'"), R.id.start_party_deatails_address, "field 'startPartyDeatailsAddress'");
    target.number = finder.castView(finder.findRequiredView(source, R.id.number, "field 'number'"), R.id.number, "field 'number'");
    target.startPartyPeoplenumber = finder.castView(finder.findRequiredView(source, R.id.start_party_peoplenumber, "field 'startPartyPeoplenumber'"), R.id.start_party_peoplenumber, "field 'startPartyPeoplenumber'");
    target.startPartyFood = finder.castView(finder.findRequiredView(source, R.id.start_party_food, "field 'startPartyFood'"), R.id.start_party_food, "field 'startPartyFood'");
    target.startPartyJiushui = finder.castView(finder.findRequiredView(source, R.id.start_party_jiushui, "field 'startPartyJiushui'"), R.id.start_party_jiushui, "field 'startPartyJiushui'");
    target.partyJuinkArrowiv = finder.castView(finder.findRequiredView(source, R.id.party_juink_arrowiv, "field 'partyJuinkArrowiv'"), R.id.party_juink_arrowiv, "field 'partyJuinkArrowiv'");
    target.startpartyContent = finder.castView(finder.findRequiredView(source, R.id.startparty_content, "field 'startpartyContent'"), R.id.startparty_content, "field 'startpartyContent'");
    target.partyLocationSelectcontent = finder.castView(finder.findRequiredView(source, R.id.party_location_selectcontent, "field 'partyLocationSelectcontent'"), R.id.party_location_selectcontent, "field 'partyLocationSelectcontent'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder; bind relies on the returned object being
   * an InnerUnbinder so it can set clickableView.
   */
  protected StartPartyActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new StartPartyActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
