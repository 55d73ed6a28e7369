/*
 * Refreshes the fragment's avatar when a broadcast with action UserHeadChangeBroadcastReceiver
 * carries a non-empty tempPhotoPath: the file is decoded into the fragment's headBitmap and shown
 * in headIconImageView. When isFromCamera is true and picFilePath is non-empty, that file is
 * deleted afterwards.
 */
package cn.norvibex.snowonline.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.norvibex.snowonline.utils.FileUtils;

class PersonalFragment$UserHeadChangeBroadcastReceiver extends BroadcastReceiver {
  final PersonalFragment fragment;

  PersonalFragment$UserHeadChangeBroadcastReceiver(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // All three checks must pass; any other broadcast is ignored and the current avatar stays.
    if (intent.getAction().equals("UserHeadChangeBroadcastReceiver")
            && intent.hasExtra("tempPhotoPath")
            && !TextUtils.isEmpty(intent.getStringExtra("tempPhotoPath"))) {
      this.fragment.headBitmap = BitmapFactory.decodeFile(intent
              .getStringExtra("tempPhotoPath"));
      this.fragment.headIconImageView.setImageBitmap(this.fragment.headBitmap);
      if (intent.getBooleanExtra("isFromCamera", false)
              && !TextUtils.isEmpty(intent.getStringExtra("picFilePath"))) {
        FileUtils.deleteFile(intent.getStringExtra("picFilePath"));
      }
    }
  }

}
