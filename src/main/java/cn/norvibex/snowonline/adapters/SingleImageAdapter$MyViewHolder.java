/*
 * Holds the image view of one grid cell so SingleImageAdapter finds it once per inflated cell.
 */
package cn.norvibex.snowonline.adapters;

import android.widget.ImageView;

public class SingleImageAdapter$MyViewHolder
{
    ImageView image;
    final SingleImageAdapter adapter;

    public SingleImageAdapter$MyViewHolder(SingleImageAdapter adapter)
    {
        this.adapter = adapter;
    }
}
