/*
 * Holds the divider, picture, title and date views of one news row so SnowNewsListAdapter looks
 * them up once per inflated row.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SnowNewsListAdapter$MyViewHolder
{
    View divider;
    ImageView picture;
    TextView title;
    TextView date;
    RelativeLayout pictureLayout;
    final SnowNewsListAdapter adapter;

    public SnowNewsListAdapter$MyViewHolder(SnowNewsListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
