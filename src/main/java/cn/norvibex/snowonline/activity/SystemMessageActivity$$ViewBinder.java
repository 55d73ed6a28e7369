/*
 * Looks up the required pull-to-refresh list view by id, casts it into the activity's field, and
 * returns an Unbinder that sets the field back to null. findRequiredView fails if the layout lacks
 * that id, and the field name is passed for the failure message.
 */
package cn.norvibex.snowonline.activity;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

/**
 * Binds the activity's pull-to-refresh list; ButterKnife.bind in onCreate finds this class by name.
 */
public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        target.pullToRefreshListView = finder.castView(finder.findRequiredView(source, R.id.pull_refresh_list_view, "field 'pullToRefreshListView'"), R.id.pull_refresh_list_view, "field 'pullToRefreshListView'");
        return new Unbinder() {
            @Override
            public void unbind() {
                target.pullToRefreshListView = null;
            }
        };
    }
}
