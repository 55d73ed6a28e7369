package cn.norvibex.snowonline.adapters;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


public class PartyCircleGridAdapter$ViewHolder$$ViewBinder<T extends PartyCircleGridAdapter$ViewHolder> implements ViewBinder<T>
{
	/**
	 * Fills the three holder fields from the given source. findRequiredView fails if the layout
	 * lacks any of them, so the item layout must contain all three views. The returned unbinder
	 * clears these fields again.
	 */
	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		final PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
		target.gatherFragmentGridviewContenttv = finder.castView(finder.findRequiredView(source, 2131624542, "field 'gatherFragmentGridviewContenttv'"), 2131624542, "field 'gatherFragmentGridviewContenttv'");
		target.gatherFragmentGridviewCounttv = finder.castView(finder.findRequiredView(source, 2131624543, "field 'gatherFragmentGridviewCounttv'"), 2131624543, "field 'gatherFragmentGridviewCounttv'");
		target.gatherFragmentGridviewCountIv = finder.castView(finder.findRequiredView(source, 2131624541, "field 'gatherFragmentGridviewCountIv'"), 2131624541, "field 'gatherFragmentGridviewCountIv'");
		return unbinder;
	}

	/**
	 * Subclasses can override this to return an unbinder that clears extra fields.
	 */
	protected PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T> createUnbinder(T target)
	{
		return new PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T>(target);
	}
}
