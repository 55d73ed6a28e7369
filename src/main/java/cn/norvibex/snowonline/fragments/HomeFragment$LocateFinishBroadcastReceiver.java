/*
 * Receiver for the locate-finished broadcast that updates the city text from LocationHelper. It
 * acts only while the user has not picked a city and the text view exists.
 */
package cn.norvibex.snowonline.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.utils.LocationHelper;

class HomeFragment$LocateFinishBroadcastReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeFragment$LocateFinishBroadcastReceiver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (LocationHelper.selectedCity == null && fragment.cityText != null) {

            // With no location object, or with status -1, the fixed default city text is shown.
            if (LocationHelper.currentLocation != null) {
                // locationStatus 1 with an empty city, and locationStatus 0, both leave the text unchanged.
                if (LocationHelper.locationStatus == 1) {
                    // An empty city name keeps whatever text is already shown.
                    if (!TextUtils.isEmpty(LocationHelper.currentLocation.getCity())) {
                        fragment.cityText.setText(LocationHelper.currentLocation.getCity());
                    }
                } else if (LocationHelper.locationStatus == -1) {
                    fragment.cityText.setText("沈阳市");
                }
            } else {
                fragment.cityText.setText("沈阳市");
            }
        }
    }
}
