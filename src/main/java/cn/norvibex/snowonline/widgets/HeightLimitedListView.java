/*
 * ListView that caps its measured height at seven tenths of the screen height minus the status
 * bar, so long lists inside dialogs scroll instead of growing past that size.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.UIHelper;

public class HeightLimitedListView extends ListView {

    private Context context;
    /**
     * Only its sign matters: any value above -1, including the default 0, turns the cap on, and -1
     * or below keeps the parent's height spec.
     */
    private int listViewHeight;

    public HeightLimitedListView(Context context) {
        super(context);
        this.context = context;
    }

    public HeightLimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HeightLimitedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: screen height 1920 and status bar 60 give (1920 - 60) * 7 / 10 = 1302, so the
        // list is at most 1302 pixels tall, and shorter if its rows need less.
        heightMeasureSpec = listViewHeight > -1 ? MeasureSpec.makeMeasureSpec((Constants.screenHeight - UIHelper.getStatusBarHeight(context))/*屏幕高度减状态栏*/ * 7/*max7/10*/ / 10, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
