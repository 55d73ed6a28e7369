/*
 * Binds the hot_scene_list view found in the given source to
 * HotSceneActivity.pullToRefreshListView and returns an unbinder that clears the field again.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class HotSceneActivity$$ViewBinder<T extends HotSceneActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		HotSceneActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

		View view;
		// findRequiredView fails with an error naming the field when the id is missing, so a
		// successful bind never leaves the field null.
		view = finder.findRequiredView(source, R.id.hot_scene_list, "field 'pullToRefreshListView'");
		target.pullToRefreshListView = finder.castView(view, R.id.hot_scene_list, "field 'pullToRefreshListView'");
		return unbinder;
	}

	protected HotSceneActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
		return new HotSceneActivity$$ViewBinder$InnerUnbinder<>(target);
	}
}
