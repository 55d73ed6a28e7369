/*
 * Unbinder for the hot-events view binder: unbind nulls the activity's bound list field and then
 * drops the target, so a second unbind throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class HotEventsActivity$$ViewBinder$InnerUnbinder<T extends HotEventsActivity> implements Unbinder {
	private T target;

	protected HotEventsActivity$$ViewBinder$InnerUnbinder(T target) {
		this.target = target;
	}

	protected void clearViews(T target) {

		target.pullToRefreshListView = null;
	}

	@Override
	public final void unbind() {
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		clearViews(target);
		target = null;
	}
}
