/*
 * Binds the five views of a CommentedOrderProductListAdapter$ViewHolder (product image, name,
 * rating bar, comment and date) from source by their layout ids, and returns an unbinder that
 * clears them. The unbinder is made through the overridable createUnbinder before any lookup, and
 * it is returned only after every field has been set.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * CommentedOrderProductListAdapter$ViewHolder的帮助类
 */
public class CommentedOrderProductListAdapter$ViewHolder$$ViewBinder<T extends CommentedOrderProductListAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        CommentedOrderProductListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

        // Each assignment first requires the view to be present under source and then casts it to
        // the field's type. Either step fails with the given id and quoted field name in its
        // message, so binding stops at the first missing or mismatched view.
        target.havecommentEvaluationListviewItemUserimage = finder.castView(finder.findRequiredView(source,
                R.id.havecomment_evaluation_listview_item_userimage, "field \'havecommentEvaluationListviewItemUserimage\'"),
                R.id.havecomment_evaluation_listview_item_userimage, "field \'havecommentEvaluationListviewItemUserimage\'");
        target.havecommentEvaluationListviewItemUsername = finder.castView(finder.findRequiredView(source,
                R.id.havecomment_evaluation_listview_item_username, "field \'havecommentEvaluationListviewItemUsername\'"),
                R.id.havecomment_evaluation_listview_item_username, "field \'havecommentEvaluationListviewItemUsername\'");
        // The rating bar field is a MyRatingBar, so the view with this id in the layout must be of
        // that type for the cast to succeed.
        target.havecommentEvaluationListviewItemRatingbar = finder.castView(finder.findRequiredView(source,
                R.id.havecomment_evaluation_listview_item_ratingbar, "field \'havecommentEvaluationListviewItemRatingbar\'"),
                R.id.havecomment_evaluation_listview_item_ratingbar, "field \'havecommentEvaluationListviewItemRatingbar\'");
        target.havecommentEvaluationListviewItemComment = finder.castView(finder.findRequiredView(source,
                R.id.havecomment_evaluation_listview_item_comment, "field \'havecommentEvaluationListviewItemComment\'"),
                R.id.havecomment_evaluation_listview_item_comment, "field \'havecommentEvaluationListviewItemComment\'");
        target.havecommentEvaluationListviewItemDateTv = finder.castView(finder.findRequiredView(source,
                R.id.havecomment_evaluation_listview_item_date_tv, "field \'havecommentEvaluationListviewItemDateTv\'"),
                R.id.havecomment_evaluation_listview_item_date_tv, "field \'havecommentEvaluationListviewItemDateTv\'");

        return unbinder;
    }

    /**
     * 创建InnerUnbinder对象
     */
    protected CommentedOrderProductListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new CommentedOrderProductListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T>(target);
    }


}
