/*
 * Fills the six view fields of a CircleListAdapter$ViewHolder from the views under source and
 * returns an unbinder that can null them again. bind creates the unbinder first and then resolves
 * each field by its layout id through the Finder. createUnbinder is the overridable hook that
 * decides which unbinder is returned.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * CircleListAdapter$ViewHolder的帮助类
 */
public class CircleListAdapter$ViewHolder$$ViewBinder<T extends CircleListAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        CircleListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent under source, and the quoted field name is
        // the text used in that failure message, so renaming a field means updating this string
        // too.
        target.dividerView = finder.findRequiredView(source,
                R.id.gather_fragment_item_top_divider_view, "field \'dividerView\'");
        target.dividerLineView = finder.findRequiredView(source,
                R.id.gather_fragment_item_divider_view, "field \'dividerLineView\'");
        // castView converts the found view to the field's type, here RoundImageView, and reports
        // the same id and name if the view in the layout has a different type.
        target.gatherFragmentGridViewQuanziiv = finder.castView(finder.findRequiredView(source,
                R.id.gather_fragment_gridview_quanziiv, "field \'gatherFragmentGridViewQuanziiv\'"),
                R.id.gather_fragment_gridview_quanziiv, "field \'gatherFragmentGridViewQuanziiv\'");
        target.gatherFragmentGridviewContenttv = finder.castView(finder.findRequiredView(source,
                R.id.gather_fragment_gridview_contenttv, "field \'gatherFragmentGridviewContenttv\'"),
                R.id.gather_fragment_gridview_contenttv, "field \'gatherFragmentGridviewContenttv\'");
        target.gatherFragmentGridviewDescriptiontv = finder.castView(finder.findRequiredView(source,
                R.id.gather_fragment_gridview_descriptiontv, "field \'gatherFragmentGridviewDescriptiontv\'"),
                R.id.gather_fragment_gridview_descriptiontv, "field \'gatherFragmentGridviewDescriptiontv\'");
        target.gatherFragmentGridviewCounttv = finder.castView(finder.findRequiredView(source,
                R.id.gather_fragment_gridview_counttv, "field \'gatherFragmentGridviewCounttv\'"),
                R.id.gather_fragment_gridview_counttv, "field \'gatherFragmentGridviewCounttv\'");

        return unbinder;
    }

    /**
     * 创建InnerUnbinder对象
     */
    protected CircleListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new CircleListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T>(target);
    }


}
