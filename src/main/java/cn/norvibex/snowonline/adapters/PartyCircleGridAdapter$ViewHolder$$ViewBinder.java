/*
 * Binds the grid cell holder's two text views and its round image view by resource id. The finder
 * looks up each view in the source and casts it to the field's type. It then returns an unbinder
 * that can later clear those same three fields.
 */
package cn.norvibex.snowonline.adapters;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class PartyCircleGridAdapter$ViewHolder$$ViewBinder<T extends PartyCircleGridAdapter$ViewHolder> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		// The unbinder is created before the lookups and keeps the target so that unbind can null
		// the fields assigned below.
		final PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView fails if the id is absent from the source layout, and the quoted field
		// description is used in that error message.
		target.gatherFragmentGridviewContenttv = finder.castView(finder.findRequiredView(source, R.id.item_fragment_partycircle_gridview_content_tv, "field 'gatherFragmentGridviewContenttv'"), R.id.item_fragment_partycircle_gridview_content_tv, "field 'gatherFragmentGridviewContenttv'");
		target.gatherFragmentGridviewCounttv = finder.castView(finder.findRequiredView(source, R.id.item_fragment_partycircle_gridview_count_tv, "field 'gatherFragmentGridviewCounttv'"), R.id.item_fragment_partycircle_gridview_count_tv, "field 'gatherFragmentGridviewCounttv'");
		target.gatherFragmentGridviewCountIv = finder.castView(finder.findRequiredView(source, R.id.item_fragment_partycircle_gridview_count_iv, "field 'gatherFragmentGridviewCountIv'"), R.id.item_fragment_partycircle_gridview_count_iv, "field 'gatherFragmentGridviewCountIv'");
		return unbinder;
	}

	protected PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
	{
		return new PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T>(target);
	}
}
