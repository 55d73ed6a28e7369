/*
 * Intent that opens the picture preview screen, with setters that store the starting position and
 * the list of picture strings as extras under fixed keys.
 */
package cn.norvibex.snowonline.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import cn.norvibex.snowonline.activity.PicturePreviewActivity;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class PicturePreviewIntent extends Intent {

	public PicturePreviewIntent(Context context) {
		super(context, PicturePreviewActivity.class);
	}

	public void setCurrentItem(int currentItem) {
		putExtra("extra_current_item", currentItem);
	}

	public void setPictureList(ArrayList<String> list) {
		// The list is stored under the key 1, so the receiving screen has to read it with that
		// same key.
		putStringArrayListExtra("1",list);
	}
}
