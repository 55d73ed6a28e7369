/*
 * Caches one category grid cell's round image, label and thumbnail views, plus the owning adapter,
 * so recycled cells skip repeated view lookups.
 */
package cn.norvibex.snowonline.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.widgets.XCRoundRectImageView;

public class CategoryGridAdapter$MyViewHolder {
	final CategoryGridAdapter adapter;
	XCRoundRectImageView roundImage;
	TextView label;
	ImageView thumbnail;

	public CategoryGridAdapter$MyViewHolder(CategoryGridAdapter adapter){
		this.adapter = adapter;
	}
}
