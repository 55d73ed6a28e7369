package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid that lays out all its rows, for use inside a ScrollView; the measuring is
 * ChannelUncustomGridView's.
 */
public class GridViewForScrollView extends ChannelUncustomGridView {

    public GridViewForScrollView(Context context) {
        super(context, null);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
