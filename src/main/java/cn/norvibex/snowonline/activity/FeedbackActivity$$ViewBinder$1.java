/*
 * Click listener that the view binder attaches to the question-type row; each debounced click is
 * passed unchanged to the target activity's onClick.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;

  final FeedbackActivity target;

  FeedbackActivity$$ViewBinder$1(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity)
  {
    this.binder = binder;
    this.target = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onClick(view);
  }
}
