/*
 * Click listener for the publish button. It checks, in this order, that the user is logged in,
 * that the text is not empty and that a circle is chosen, and stops at the first check that fails
 * with a login screen or a toast. It then copies the current location into the activity. With no
 * image picked it publishes at once; otherwise it starts the thread that compresses and uploads
 * the images.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.utils.LocationHelper;

class StartTopicActivity$2 implements View.OnClickListener {
    final StartTopicActivity activity;

    StartTopicActivity$2(StartTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(BaseApplication.userLoginBean == null) {
            Intent startLoginActivityIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(startLoginActivityIntent);
        } else if(TextUtils.isEmpty(activity.activityStartTopicContent.getText())) {
            activity.showToast("请输入内容");
        } else if(activity.circleId < 0L) {
            activity.showToast("请选择圈子");
        } else {
            // Without a current location the fields keep what they held, which starts as empty
            // strings and 0.0.
            if(LocationHelper.currentLocation != null) {
                activity.city = LocationHelper.currentLocation.getCity();
                activity.address = LocationHelper.currentLocation.getAddrStr();
                activity.cityCode = LocationHelper.currentLocation.getCityCode();
                activity.latitude = LocationHelper.currentLocation.getLatitude();
                activity.longitude = LocationHelper.currentLocation.getLongitude();
            }

            // only the add-photo cell: publish without images
            if(activity.imagePaths.get(0).equals("000000")) {
                activity.showNormalProgress(activity);
                HttpPartyHelper.getInstance().publishTopic("StartTopicActivity", activity, activity.circleId, activity.activityStartTopicContent.getText().toString(), "", activity.city, activity.address, activity.cityCode, String.valueOf(activity.latitude), String.valueOf(activity.longitude), new StartTopicActivity$2$1(this));
            } else {
                // Example: three photos give [a, b, c, 000000], so uploadTotal is 3; nine photos
                // leave no marker, because the grid adapter drops it at ten entries, so
                // uploadTotal is 9.
                if(activity.imagePaths.get(activity.imagePaths.size() - 1).equals("000000")) {
                    activity.uploadTotal = activity.imagePaths.size() - 1;
                } else {
                    activity.uploadTotal = activity.imagePaths.size();
                }

                activity.showNormalProgress(activity);
                // The array is sized by the whole list, so with a trailing marker its last slot is
                // never filled.
                String[] compressedPaths = new String[activity.imagePaths.size()];
                (new StartTopicActivity$2$2(this, compressedPaths)).start();
            }

        }
    }
}
