/*
 * Binds the hot_events_list view found in the given source to
 * HotEventsActivity.pullToRefreshListView and returns an unbinder that clears the field again.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class HotEventsActivity$$ViewBinder<T extends HotEventsActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		HotEventsActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

		View view;
		// findRequiredView fails with an error naming the field when the id is missing, so a
		// successful bind never leaves the field null.
		view = finder.findRequiredView(source, R.id.hot_events_list, "field 'pullToRefreshListView'");
		target.pullToRefreshListView = finder.castView(view, R.id.hot_events_list, "field 'pullToRefreshListView'");
		return unbinder;
	}

	protected HotEventsActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
		return new HotEventsActivity$$ViewBinder$InnerUnbinder<>(target);
	}
}
