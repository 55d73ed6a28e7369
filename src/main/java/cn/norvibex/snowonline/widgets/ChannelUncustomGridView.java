/*
 * GridView that takes its full content height, so it lays out every row instead of scrolling
 * internally.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChannelUncustomGridView extends GridView {

    public ChannelUncustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 gives the largest size a MeasureSpec can hold; AT_MOST lets the grid use
        // only the height it needs.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
