/*
 * Releases the views bound into a CircleListAdapter$ViewHolder. The unbinder is created holding
 * its target, and unbind nulls each of the six view fields through releaseViews and then drops the
 * target; a second unbind throws IllegalStateException.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;

/**
 * CircleListAdapter$ViewHolder 的Unbinder类
 */
public class CircleListAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T extends CircleListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected CircleListAdapter$ViewHolder$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.dividerView = null;
        target.dividerLineView = null;
        target.gatherFragmentGridViewQuanziiv = null;
        target.gatherFragmentGridviewContenttv = null;
        target.gatherFragmentGridviewDescriptiontv = null;
        target.gatherFragmentGridviewCounttv = null;

    }

    @Override
    public final void unbind() {
        // A null target means unbind already ran, because the last step below clears it.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        this.target = null;
    }


}
