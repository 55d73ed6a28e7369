/*
 * Subclasses supply the scrolling child and say when it is at its top or bottom. This class takes
 * over a downward move past the touch slop, grows the header by half the finger distance, and
 * fires onPullDownToRefresh when released past tipHeight. Upward moves, and the subclass's scroll
 * calls, go to checkLoadMore, which shows the footer and fires onPullUpToRefresh. The refreshing
 * and loading flags stay set until the caller reports completion through the matching method;
 * while either is set, no new refresh or load starts.
 */
package cn.norvibex.snowonline.widgets.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container: a tip header, the refreshable view and a tip footer. A downward drag while
 * the view is at its top refreshes; reaching the end loads more while pull-load is enabled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // Rows the callers ask for per page; a shorter page means there is nothing more to load.
    private static final int PAGE_SIZE = 10;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    /**
     * Off until enabled, either directly or through setNeedLoadMore after a page arrives.
     */
    private boolean pullLoadEnabled = false;
    private boolean refreshing;
    private boolean loading;
    /**
     * True from the move that passes the slop until UP or CANCEL.
     */
    private boolean dragging;
    /**
     * The y of the last DOWN, recorded by whichever of the two handlers received it.
     */
    private float downY;
    private final int touchSlop;
    private final int tipHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp: at density 3.0 this is 150 px. It is the header's release threshold, the header's
        // height while refreshing and the footer's height.
        tipHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        headerView = createTipView(context);
        footerView = createTipView(context);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        // Runs inside this constructor, before the subclass's own field initialisers, so the
        // subclass must not rely on them here.
        refreshableView = createRefreshableView(context);
        // The header starts at height 0 and so is hidden; dragging grows it.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Zero height with weight 1 lets the child take all the space the header and footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, tipHeight));
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    private TextView createTipView(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setTextSize(14);
        return tip;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    /**
     * count is the number of rows the last page returned: a full page may have more behind it.
     */
    public void setNeedLoadMore(int count) {
        // 10 or more rows enables loading; 7 rows disables it.
        setPullLoadEnabled(count >= PAGE_SIZE);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        // Collapses the header; until this is called, no new drag or load starts.
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        // Until this is called, checkLoadMore returns early, so each page is asked for only once.
        footerView.setVisibility(GONE);
    }

    /**
     * Called by the subclass whenever its view scrolls, and on upward drags. The listener runs
     * from a post because scroll callbacks also come during layout.
     */
    protected void checkLoadMore() {
        if (!pullLoadEnabled || loading || refreshing || !isReadyForPullUp()) {
            return;
        }
        // Set before posting, so further scroll calls in the same frame return early instead of
        // queuing a second load.
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(VISIBLE);
                if (refreshListener != null) {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    // Starts a pull-down drag once the finger has moved down past the slop at the top.
    private boolean checkDragStart(float y) {
        float dy = y - downY;
        // Only the first move past the slop starts a drag; later moves keep returning true while
        // it lasts.
        if (!dragging && dy > touchSlop && pullRefreshEnabled && !refreshing && !loading
                && isReadyForPullDown()) {
            dragging = true;
        } else if (dy < -touchSlop) {
            checkLoadMore();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, returning true takes the rest of the gesture from the child, so
                // it arrives in onTouchEvent.
                return checkDragStart(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claiming DOWN makes the following MOVE events come here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev.getY())) {
                    // Half the finger distance, so the header trails the finger.
                    int height = (int) Math.max(0, (ev.getY() - downY - touchSlop) / 2);
                    // The text changes at the same height the release check below uses.
                    headerView.setText(height >= tipHeight ? "松开刷新" : "下拉刷新");
                    setHeaderHeight(height);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // CANCEL always collapses the header; UP refreshes only if the header reached
                    // tipHeight.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && headerView.getLayoutParams().height >= tipHeight) {
                        refreshing = true;
                        headerView.setText("正在刷新...");
                        // The header stays open at tipHeight until onPullDownRefreshComplete.
                        setHeaderHeight(tipHeight);
                        if (refreshListener != null) {
                            refreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
            default:
                // Any other action gets LinearLayout's handling.
                return super.onTouchEvent(ev);
        }
    }
}
