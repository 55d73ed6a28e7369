/*
 * Supplies a plain ListView as PullToRefreshBase's refreshable view, and tells the base whether
 * the list sits at its top or bottom edge, so the base can decide if a drag may start a pull-down
 * or a pull-up. Every scroll change of the list calls checkLoadMore, which is the base's hook for
 * reaching the end.
 */
package cn.norvibex.snowonline.widgets.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        // AbsListView calls onScrollChanged on every scroll, even when callers set their own
        // OnScrollListener, so the end of the list is noticed here.
        return new ListView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                checkLoadMore();
            }
        };
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at the top, so pull-down stays possible before any row has
        // loaded.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // The list is at the top only when adapter position 0 is the first child and its top edge
        // has not moved above the top padding. For example, a first row whose top is -5 with
        // padding 0 is partly scrolled away, so this returns false.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        int childCount = listView.getChildCount();
        // Unlike pull-down, an empty list never allows pull-up.
        if (childCount == 0) {
            return false;
        }
        View last = listView.getChildAt(childCount - 1);
        // The last adapter position must be on screen, and its bottom must lie inside the bottom
        // padding, so a half-visible last row does not count.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
