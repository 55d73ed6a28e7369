package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Wires the annotated fields. Each id must exist in the content view and have the field's type, or
 * findRequiredView or castView throws with the quoted field name.
 */
public class EditMemberAddressActivity$$ViewBinder<T extends EditMemberAddressActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The unbinder is created first so that layout3View can be stored in it while the views are
    // bound.
    EditMemberAddressActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    target.editaddressPeopleName = finder.castView(finder.findRequiredView(source, 2131624159, "field 'editaddressPeopleName'"), 2131624159, "field 'editaddressPeopleName'");
    target.phone = finder.castView(finder.findRequiredView(source, 2131624082, "field 'phone'"), 2131624082, "field 'phone'");
    target.editaddressPeopleNumber = finder.castView(finder.findRequiredView(source, 2131624160, "field 'editaddressPeopleNumber'"), 2131624160, "field 'editaddressPeopleNumber'");
    target.editaddressPeopleAddress = finder.castView(finder.findRequiredView(source, 2131624161, "field 'editaddressPeopleAddress'"), 2131624161, "field 'editaddressPeopleAddress'");
    // The region row is both a field and the click target. It is looked up once, and the same view
    // is kept in the unbinder so the listener can be removed on unbind.
    View view = finder.findRequiredView(source, 2131624084, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, 2131624084, "field 'layout3'");
    unbinder.layout3View = view;
    view.setOnClickListener(new EditMemberAddressActivity$$ViewBinder$1(this, target));
    target.xiangxiaddress = finder.castView(finder.findRequiredView(source, 2131624089, "field 'xiangxiaddress'"), 2131624089, "field 'xiangxiaddress'");
    target.editaddressPeopleDeatilsAddress = finder.castView(finder.findRequiredView(source, 2131624163, "field 'editaddressPeopleDeatilsAddress'"), 2131624163, "field 'editaddressPeopleDeatilsAddress'");
    return unbinder;
  }

  /**
   * Subclasses may override this to supply their own unbinder.
   */
  protected EditMemberAddressActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
  {
    return new EditMemberAddressActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
