/*
 * Click listener that the ButterKnife binder puts on the share_layout view; after the base class
 * debounces a tap, doClick hands the view to the activity's onClick switch.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicDetailActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final TopicDetailActivity$$ViewBinder binder;
    final TopicDetailActivity target;

    TopicDetailActivity$$ViewBinder$3(TopicDetailActivity$$ViewBinder binder, TopicDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
