/*
 * Callbacks for a photo tap with its coordinates and for a long press with the page position.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;

public interface PicturePagerAdapter$PhotoViewClickListener
{

	public abstract void onPhotoTap(View view, float f, float f1);

	public abstract void onPhotoLongClick(View view, int i);
}
