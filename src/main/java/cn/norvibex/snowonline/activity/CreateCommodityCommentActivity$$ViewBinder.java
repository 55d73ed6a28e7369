/*
 * Looks up the four required child views of the comment screen by resource id, casts each to its
 * field's type and stores it on the target activity. It then returns an unbinder that can later
 * null those same fields. The unbinder is obtained through the overridable createUnbinder before
 * any lookup, so a subclass can supply its own release step.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CreateCommodityCommentActivity$$ViewBinder<T extends CreateCommodityCommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    CreateCommodityCommentActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent from
    // the source, so a layout missing any of these views stops binding here.
    target.activiyCommentCommodityShopiv = finder.castView(finder.findRequiredView(source, R.id.activiy_comment_commodity_shopiv, "field 'activiyCommentCommodityShopiv'"), R.id.activiy_comment_commodity_shopiv, "field 'activiyCommentCommodityShopiv'");
    target.activiyCommentCommodityCommentet = finder.castView(finder.findRequiredView(source, R.id.activiy_comment_commodity_commentet, "field 'activiyCommentCommodityCommentet'"), R.id.activiy_comment_commodity_commentet, "field 'activiyCommentCommodityCommentet'");
    target.activiyCommentCommodityStar1ratingbar = finder.castView(finder.findRequiredView(source, R.id.activiy_comment_commodity_star1ratingbar, "field 'activiyCommentCommodityStar1ratingbar'"), R.id.activiy_comment_commodity_star1ratingbar, "field 'activiyCommentCommodityStar1ratingbar'");
    target.activiyCommentCommodityNametv = finder.castView(finder.findRequiredView(source, R.id.activiy_comment_commodity_name_tv, "field 'activiyCommentCommodityNametv'"), R.id.activiy_comment_commodity_name_tv, "field 'activiyCommentCommodityNametv'");
    return unbinder;
  }

  /**
   * Protected factory hook; the returned unbinder's releaseViews must clear the same fields that
   * bind sets.
   */
  protected CreateCommodityCommentActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(
      T target) {
    return new CreateCommodityCommentActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
