/*
 * Undoes the view binding for one activity. unbind nulls each bound view field and removes the
 * address row's click listener, then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;

public class EditMemberAddressActivity$$ViewBinder$InnerUnbinder<T extends EditMemberAddressActivity>
  implements Unbinder
{
  /**
   * Filled by bind so that unbindViews can remove the listener from the same row view.
   */
  View layout3View;
  private T target;

  protected EditMemberAddressActivity$$ViewBinder$InnerUnbinder(T target)
  {
    this.target = target;
  }

  protected void unbindViews(T target)
  {
    target.editaddressPeopleName = null;
    target.phone = null;
    target.editaddressPeopleNumber = null;
    target.editaddressPeopleAddress = null;
    this.layout3View.setOnClickListener(null);
    target.layout3 = null;
    target.xiangxiaddress = null;
    target.editaddressPeopleDeatilsAddress = null;
  }

  @Override
  public final void unbind()
  {
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    unbindViews(this.target);
    this.target = null;
  }
}
