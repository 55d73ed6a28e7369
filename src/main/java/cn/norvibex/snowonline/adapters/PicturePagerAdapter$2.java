/*
 * Forwards a long press to the adapter's listener with the page position read from the view's
 * Integer tag. Returning false leaves the event unconsumed.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;

class PicturePagerAdapter$2 implements View.OnLongClickListener
{
	final PicturePagerAdapter adapter;

	PicturePagerAdapter$2(PicturePagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v)
	{
		if (adapter.listener != null)
		{
			int position = ((Integer)v.getTag()).intValue();
			adapter.listener.onPhotoLongClick(v, position);
		}
		return false;
	}
}
