/*
 * Caches a grid cell's image view in the cell's tag, so a recycled cell skips findViewById.
 */
package cn.norvibex.snowonline.activity;

import android.widget.ImageView;

class StartTopicActivity$GridAdapter$ViewHolder {
   ImageView imageView;
   final StartTopicActivity$GridAdapter adapter;

   StartTopicActivity$GridAdapter$ViewHolder(StartTopicActivity$GridAdapter adapter) {
      this.adapter = adapter;
   }
}
