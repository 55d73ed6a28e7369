/*
 * Wraps the caller's adapter in LoopAdapter, which adds a copy of the last page in front and a
 * copy of the first page behind when there are at least two pages. A single internal listener,
 * installed by init, maps every callback position back to a real one. When a scroll comes to rest
 * on a copy, that listener jumps without animation to the matching real page.
 * setOnPageChangeListener only stores the caller's listener, which this internal one forwards to.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager whose pages wrap around: with n > 1 pages the adapter is shown as [n-1, 0..n-1, 0] and
 * the pager jumps from an end copy to its real page when scrolling stops. The caller's adapter and
 * page change listener only ever see real positions 0..n-1.
 */
public class LoopViewPager extends ViewPager {

    /**
     * LoopAdapter reads this on every call and its constructor registers on it, so it must be set
     * before a LoopAdapter is built.
     */
    private PagerAdapter realAdapter;
    private OnPageChangeListener outerListener;
    /**
     * -1 matches no real page, so the first selection after setAdapter is always forwarded.
     */
    private int lastRealPosition = -1;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    private int toRealPosition(int position) {
        int count = realCount();
        // For 3 pages, adapter positions 0, 1, 2, 3, 4 become 2, 0, 1, 2, 0. With 0 or 1 pages
        // there are no copies, and the position passes through unchanged.
        return count <= 1 ? position : (position - 1 + count) % count;
    }

    private void init() {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null) {
                    outerListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int realPosition = toRealPosition(position);
                // The jump from an end copy to its real page selects the same real page again.
                if (realPosition != lastRealPosition) {
                    lastRealPosition = realPosition;
                    if (outerListener != null) {
                        outerListener.onPageSelected(realPosition);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = realCount();
                if (state == SCROLL_STATE_IDLE && count > 1) {
                    // super.getCurrentItem gives the adapter position, including the copies at 0
                    // and count + 1.
                    int current = LoopViewPager.super.getCurrentItem();
                    if (current == 0) {
                        // The front copy shows the last real page, whose own slot is count: for 3
                        // pages, 0 jumps to 3.
                        setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        // The back copy shows real page 0, whose slot is 1.
                        setCurrentItem(1, false);
                    }
                }
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only one outer listener is kept, and a later call replaces it. Listeners added through
        // addOnPageChangeListener are not mapped and see adapter positions.
        outerListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        lastRealPosition = -1;
        // A null adapter leaves the pager empty and realCount at 0.
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        if (realCount() > 1) {
            // With copies present, the pager starts on slot 1, the first real page, so a swipe
            // backwards reaches the front copy.
            setCurrentItem(1, false);
        }
    }

    private class LoopAdapter extends PagerAdapter {

        LoopAdapter() {
            // Changes in the caller's adapter are passed on, so the pager recounts its positions.
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = realCount();
            // For 3 real pages, 5 positions; with 0 or 1 pages, no copies are added.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }
    }
}
