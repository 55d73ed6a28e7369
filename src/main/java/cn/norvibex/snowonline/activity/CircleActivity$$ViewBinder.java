/*
 * Connects a CircleActivity instance to the views of its inflated layout, and later disconnects
 * it. bind looks up each required view by id in source and stores it in the matching target field.
 * For the six clickable views it also installs a listener that forwards to target.onClick and
 * records the view on the InnerUnbinder it returns. Calling unbind on that object removes those
 * listeners and nulls every bound field of the target; it may be called only once.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CircleActivity$$ViewBinder<T extends cn.norvibex.snowonline.activity.CircleActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * with the quoted description in the error message rather than leaving a null field. castView
   * fails the same way when the view's class does not match the field's type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it right after its
    // listener is set.
    CircleActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; it always holds the view found most recently.
    View view;
    view = finder.findRequiredView(source, R.id.hather_circle_left_button, "field 'hatherCircleLeftButton' and method 'onClick'");
    target.hatherCircleLeftButton = finder.castView(view, R.id.hather_circle_left_button, "field 'hatherCircleLeftButton'");
    // Kept here so unbindViews can detach the listener from the view itself, because the target
    // field that also points to it is nulled in the same pass.
    unbinder.leftButtonView = view;
    // All six listeners call the same target.onClick, which branches on the clicked view's id. The
    // debouncing base class collapses taps that arrive before its re-enable step runs into a
    // single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.hather_circle_right_button, "field 'hatherCircleRightButton' and method 'onClick'");
    target.hatherCircleRightButton = finder.castView(view, R.id.hather_circle_right_button, "field 'hatherCircleRightButton'");
    unbinder.rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_zuijintextview, "field 'activiyGatherCircleZuijintextview'");
    target.activiyGatherCircleZuijintextview = finder.castView(view, R.id.activiy_gather_circle_zuijintextview, "field 'activiyGatherCircleZuijintextview'");
    // A field of plain View type needs no cast, so the found view is stored as is. No listener is
    // attached, so the view is not recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_zuijin_View, "field 'activiyGatherCircleZuijinView'");
    target.activiyGatherCircleZuijinView = view;
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_zuixinlayout, "field 'activiyGatherCircleZuixinlayout' and method 'onClick'");
    target.activiyGatherCircleZuixinlayout = finder.castView(view, R.id.activiy_gather_circle_zuixinlayout, "field 'activiyGatherCircleZuixinlayout'");
    unbinder.zuixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_hottextview, "field 'activiyGatherCircleHottextview'");
    target.activiyGatherCircleHottextview = finder.castView(view, R.id.activiy_gather_circle_hottextview, "field 'activiyGatherCircleHottextview'");
    view = finder.findRequiredView(source, R.id.sactiviy_gather_circle_hot_View, "field 'sactiviyGatherCircleHotView'");
    target.sactiviyGatherCircleHotView = view;
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_hotlayout, "field 'activiyGatherCircleHotlayout' and method 'onClick'");
    target.activiyGatherCircleHotlayout = finder.castView(view, R.id.activiy_gather_circle_hotlayout, "field 'activiyGatherCircleHotlayout'");
    unbinder.hotLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_jinghuatview, "field 'activiyGatherCircleJinghuatview'");
    target.activiyGatherCircleJinghuatview = finder.castView(view, R.id.activiy_gather_circle_jinghuatview, "field 'activiyGatherCircleJinghuatview'");
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_jinghua_View, "field 'activiyGatherCircleJinghuaView'");
    target.activiyGatherCircleJinghuaView = view;
    view = finder.findRequiredView(source, R.id.activiy_gather_circle_jinghualayout, "field 'activiyGatherCircleJinghualayout' and method 'onClick'");
    target.activiyGatherCircleJinghualayout = finder.castView(view, R.id.activiy_gather_circle_jinghualayout, "field 'activiyGatherCircleJinghualayout'");
    unbinder.jinghuaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.party_iv, "field 'partyImageView' and method 'onClick'");
    target.partyImageView = finder.castView(view, R.id.party_iv, "field 'partyImageView'");
    unbinder.partyImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs; a null target marks that unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends cn.norvibex.snowonline.activity.CircleActivity> implements Unbinder {
    private T target;

    /**
     * These six fields mirror the views that received a click listener in bind, and each is set
     * once before bind returns.
     */
    View leftButtonView;

    View rightButtonView;

    View zuixinLayoutView;

    View hotLayoutView;

    View jinghuaLayoutView;

    View partyImageClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the recorded views, not through the target's fields.
     * Afterwards every bound field of the activity is null, so any code that dereferences them
     * will throw NullPointerException.
     */
    protected void unbindViews(T target) {
      leftButtonView.setOnClickListener(null);
      target.hatherCircleLeftButton = null;
      rightButtonView.setOnClickListener(null);
      target.hatherCircleRightButton = null;
      target.activiyGatherCircleZuijintextview = null;
      target.activiyGatherCircleZuijinView = null;
      zuixinLayoutView.setOnClickListener(null);
      target.activiyGatherCircleZuixinlayout = null;
      target.activiyGatherCircleHottextview = null;
      target.sactiviyGatherCircleHotView = null;
      hotLayoutView.setOnClickListener(null);
      target.activiyGatherCircleHotlayout = null;
      target.activiyGatherCircleJinghuatview = null;
      target.activiyGatherCircleJinghuaView = null;
      jinghuaLayoutView.setOnClickListener(null);
      target.activiyGatherCircleJinghualayout = null;
      target.pullToRefreshListView = null;
      partyImageClickView.setOnClickListener(null);
      target.partyImageView = null;
    }
  }
}
