/*
 * Connects CommodityCommentActivity to its layout: bind looks up five required views in source,
 * stores them in the target's fields, and sends clicks on the four tab label and icon views to the
 * target's onClick. The returned InnerUnbinder keeps those four views so unbind can detach their
 * listeners and null every bound field; bind must come first, and unbind can run only once.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class CommodityCommentActivity$$ViewBinder<T extends CommodityCommentActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and its description string
   * names the field and method for that error; castView then casts the view to the field's
   * declared type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activiti_myorder_uncomment_tv, "field 'activitiMyorderUncommentTv' and method 'onClick'");
    target.activitiMyorderUncommentTv = finder.castView(view, R.id.activiti_myorder_uncomment_tv, "field 'activitiMyorderUncommentTv'");
    unbinder.uncommentTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // first one, so a rapid double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiti_myorder_uncomment_iv, "field 'activitiMyorderUncommentIv' and method 'onClick'");
    target.activitiMyorderUncommentIv = finder.castView(view, R.id.activiti_myorder_uncomment_iv, "field 'activitiMyorderUncommentIv'");
    unbinder.uncommentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiti_myorder_havecomment_tv, "field 'activitiMyorderHavecommentTv' and method 'onClick'");
    target.activitiMyorderHavecommentTv = finder.castView(view, R.id.activiti_myorder_havecomment_tv, "field 'activitiMyorderHavecommentTv'");
    unbinder.haveCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activiti_myorder_havecomment_iv, "field 'activitiMyorderHavecommentIv' and method 'onClick'");
    target.activitiMyorderHavecommentIv = finder.castView(view, R.id.activiti_myorder_havecomment_iv, "field 'activitiMyorderHavecommentIv'");
    unbinder.haveCommentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view pager gets a field but no listener, so the unbinder keeps no reference to it and
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.activiti_myorder_viewpager, "field 'activitiMyorderViewpager'");
    target.activitiMyorderViewpager = finder.castView(view, R.id.activiti_myorder_viewpager, "field 'activitiMyorderViewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommodityCommentActivity> implements Unbinder {
    /**
     * Non-null target means the bindings are live; unbind sets it to null, so a second call
     * throws.
     */
    private T target;

    View uncommentTvView;

    View uncommentIvView;

    View haveCommentTvView;

    View haveCommentIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works from the stored views, which stay valid while the target's fields are nulled in the
     * same pass; it relies on bind having filled all four.
     */
    protected void unbindViews(T target) {
      uncommentTvView.setOnClickListener(null);
      target.activitiMyorderUncommentTv = null;
      
      uncommentIvView.setOnClickListener(null);
      target.activitiMyorderUncommentIv = null;
      
      haveCommentTvView.setOnClickListener(null);
      target.activitiMyorderHavecommentTv = null;
      
      haveCommentIvView.setOnClickListener(null);
      target.activitiMyorderHavecommentIv = null;
      
      target.activitiMyorderViewpager = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
