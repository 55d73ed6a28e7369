/*
 * Holds the text view of one dialog row for StringDialogListAdapter's view recycling.
 */
package cn.norvibex.snowonline.adapters;

import android.widget.TextView;

class StringDialogListAdapter$ViewHolder
{
    TextView text;
    final StringDialogListAdapter adapter;

    StringDialogListAdapter$ViewHolder(StringDialogListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
