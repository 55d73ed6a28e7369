/*
 * Caches a search result row's name and address views so that recycled rows skip the lookups.
 */
package cn.norvibex.snowonline.adapters;

import android.widget.TextView;

class PoiSearchResultListAdapter$ViewHolder
{
	final PoiSearchResultListAdapter adapter;
	TextView nameView;
	TextView addressView;

	PoiSearchResultListAdapter$ViewHolder(PoiSearchResultListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
