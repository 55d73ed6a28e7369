/*
 * Clears the four view fields that the generated binder set on the comment screen, and throws if
 * unbind is called again after its target reference has been dropped.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class CreateCommodityCommentActivity$$ViewBinder$InnerUnbinder<T extends CreateCommodityCommentActivity> implements Unbinder {
  private T target;

  protected CreateCommodityCommentActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    // The target is nulled after release, so a second unbind lands here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    releaseViews(target);
    target = null;
  }

  /**
   * 释放资源
   */
  protected void releaseViews(T target) {
    target.activiyCommentCommodityShopiv = null;
    target.activiyCommentCommodityCommentet = null;
    target.activiyCommentCommodityStar1ratingbar = null;
    target.activiyCommentCommodityNametv = null;
  }
}
