/*
 * Clears the three view fields bound into a grid cell's view holder. A holder can be unbound only
 * once, and a second unbind call throws.
 */
package cn.norvibex.snowonline.adapters;

import butterknife.Unbinder;

public class PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder<T extends PartyCircleGridAdapter$ViewHolder> implements Unbinder
{
	private T target;

	protected PartyCircleGridAdapter$ViewHolder$$ViewBinder$InnerUnbinder(T target)
	{
		this.target = target;
	}

	@Override
	public final void unbind()
	{
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Setting target to null afterwards is what lets the check above detect a repeated unbind.
		releaseViews(target);
		target = null;
	}

	protected void releaseViews(T target)
	{
		target.gatherFragmentGridviewContenttv = null;
		target.gatherFragmentGridviewCounttv = null;
		target.gatherFragmentGridviewCountIv = null;
	}
}
