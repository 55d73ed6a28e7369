/*
 * Binds the address-editing activity's views by ID. bind creates the unbinder first, then for each
 * field looks up the required view in source, casts it to the field's type and stores it on the
 * target. The address row also gets a click listener that calls the activity's onClick. The row
 * view is kept on the unbinder so the listener can be detached later. Every lookup is a required
 * one, so each listed ID must exist in the inflated layout or binding fails.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class EditMemberAddressActivity$$ViewBinder<T extends EditMemberAddressActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    EditMemberAddressActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    target.editaddressPeopleName = finder.castView(finder.findRequiredView(source, R.id.editaddress_people_name, "field 'editaddressPeopleName'"), R.id.editaddress_people_name, "field 'editaddressPeopleName'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.editaddressPeopleNumber = finder.castView(finder.findRequiredView(source, R.id.editaddress_people_number, "field 'editaddressPeopleNumber'"), R.id.editaddress_people_number, "field 'editaddressPeopleNumber'");
    target.editaddressPeopleAddress = finder.castView(finder.findRequiredView(source, R.id.editaddress_people_address, "field 'editaddressPeopleAddress'"), R.id.editaddress_people_address, "field 'editaddressPeopleAddress'");
    // One lookup serves both the layout3 field and the click binding, which is why its description
    // names the field and the method.
    View view = finder.findRequiredView(source, R.id.receiver_address_textview, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.receiver_address_textview, "field 'layout3'");
    unbinder.layout3View = view;
    view.setOnClickListener(new EditMemberAddressActivity$$ViewBinder$1(this, target));
    target.xiangxiaddress = finder.castView(finder.findRequiredView(source, R.id.xiangxiaddress, "field 'xiangxiaddress'"), R.id.xiangxiaddress, "field 'xiangxiaddress'");
    target.editaddressPeopleDeatilsAddress = finder.castView(finder.findRequiredView(source, R.id.editaddress_people_deatils_address, "field 'editaddressPeopleDeatilsAddress'"), R.id.editaddress_people_deatils_address, "field 'editaddressPeopleDeatilsAddress'");
    return unbinder;
  }

  /**
   * Factory hook that bind calls first; bind stores the row view in whatever unbinder it returns.
   */
  protected EditMemberAddressActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
  {
    return new EditMemberAddressActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
