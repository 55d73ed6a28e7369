/*
 * Forwards a PhotoView tap and its coordinates to the adapter's listener, and ignores the tap
 * while no listener is set.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PicturePagerAdapter$1 implements PhotoViewAttacher.OnPhotoTapListener
{
	final PicturePagerAdapter adapter;

	PicturePagerAdapter$1(PicturePagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float v, float v1)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onPhotoTap(view, v, v1);
		}
	}
}
