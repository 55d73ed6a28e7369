/*
 * City-selection screen that reads and writes static state in LocationHelper: location status,
 * current location, selected city and the cached list of available cities. onCreate binds
 * locationLayout, wires the views, registers a receiver for the locate-finish broadcast, fills the
 * grid from the cache or fetches it, and then shows the location text. Tapping the location row
 * either starts a fix (status -1), after which the broadcast finishes the screen, or clears
 * selectedCity and finishes with RESULT_OK. Otherwise each broadcast refreshes the location text.
 * Requests are tagged "LocationActivity" and cancelled on destroy.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.LocationCityGridViewAdapter;
import cn.norvibex.snowonline.beans.AvailableCitiesBean;
import cn.norvibex.snowonline.broadcast.BroadcastConstants;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.LocationHelper;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

public class LocationActivity extends BaseActivity {
    /**
     * Null until ButterKnife.bind runs in onCreate, which must happen before initViews adds its
     * listener.
     */
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;

    private TextView locationText;
    private TextView locateTypeText;

    private GridView gridView;

    private LocateFinishBroadcastReceiver locateReceiver;

    private LocationCityGridViewAdapter cityAdapter;

    /**
     * Set when the location row is tapped while locationStatus is -1. The receiver then finishes the
     * screen instead of refreshing the text.
     */
    boolean finishAfterLocate = false;

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.location_title_layout);
        ImageView backImage = (ImageView) titleLayout.findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titleText = (TextView) titleLayout.findViewById(R.id.header_text);
        titleText.setText("城市列表");

        ImageView rightImage = (ImageView) titleLayout.findViewById(R.id.header_right_image);
        rightImage.setVisibility(View.GONE);
    }

    private void initViews() {
        initTitleBar();

        gridView = (GridView) findViewById(R.id.city_gridView);

        locationText = (TextView) findViewById(R.id.location_text);
        locateTypeText = (TextView) findViewById(R.id.locate_type);

        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only statuses -1, 0 and 1 act; any other value leaves the tap ignored.
                switch (LocationHelper.locationStatus) {
                    case -1: {
                        // Makes the receiver finish the screen on the next broadcast instead of
                        // refreshing the text.
                        finishAfterLocate = true;
                        BaseApplication.locationService.startLocation();
                    }
                    break;

                    case 0: {
                        // With selectedCity cleared, fillCityList falls back to the current
                        // location's city on later opens.
                        LocationHelper.selectedCity = null;
                        finishWithResult();
                    }
                    break;

                    case 1: {
                        LocationHelper.selectedCity = null;
                        finishWithResult();
                    }
                    break;

                    default:
                        break;
                }
            }
        });
    }

    final void fillCityList() {
        // The highlighted city is the selected city's name if there is one, else the located city,
        // else an empty string.
        String currentCity = "";
        if (LocationHelper.selectedCity == null) {
            if (LocationHelper.currentLocation == null || TextUtils.isEmpty(LocationHelper.currentLocation.getCity())) {
                currentCity = "";
            } else {
                currentCity = LocationHelper.currentLocation.getCity();
            }
        } else {
            currentCity = LocationHelper.selectedCity.getCityName();
        }

        // While the list is null the grid stays empty; requestCities calls this again after a
        // successful load.
        if (LocationHelper.availableCities != null) {
            cityAdapter = new LocationCityGridViewAdapter(this, LocationHelper.availableCities, currentCity);
            gridView.setAdapter(cityAdapter);
        }
    }

    final void updateLocationText() {
        // Status -1 shows a fixed placeholder city and starts a fix whose broadcast calls back
        // here; 0 shows the locating text; 1 shows the located city.
        switch (LocationHelper.locationStatus) {
            case -1: {
                locationText.setText("沈阳市");
                BaseApplication.locationService.startLocation();
            }
            break;

            case 0: {
                locationText.setText("正在定位...");
            }
            break;

            case 1: {
                // Any location type other than GPS, network or offline leaves locateTypeText
                // unchanged.
                if ((LocationHelper.currentLocation != null) && !TextUtils.isEmpty(LocationHelper.currentLocation.getCity()) && (locationText != null)) {
                    locationText.setText(LocationHelper.currentLocation.getCity());
                    if (LocationHelper.currentLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        locateTypeText.setText("GPS定位");
                    } else if (LocationHelper.currentLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        locateTypeText.setText("网络定位");
                    } else if (LocationHelper.currentLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                        locateTypeText.setText("离线定位");
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    private void requestCities() {
        // Dismissed in each of the five callbacks.
        showLoadingDialog(this);
        HttpMallHelper.getInstance().getAvailableCitys("LocationActivity", this, new HttpUICallback() {
            @Override
            public void dataEmpty(int code) {
                dismissLoadingDialog();
            }

            @Override
            public void emergency(String errorCode, String errorMessage) {
                dismissLoadingDialog();
                Intent intent = new Intent(LocationActivity.this, EmergencyActivity.class );
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", errorMessage);
                startActivity(intent);
            }

            @Override
            public void exception(String errorMessage) {
                dismissLoadingDialog();
            }

            @Override
            public void failure(int code, String msg, String detail) {
                dismissLoadingDialog();
            }

            @Override
            public void success(String result, int code) {
                dismissLoadingDialog();

                Gson gson = new Gson();
                AvailableCitiesBean cities = gson.fromJson(result, AvailableCitiesBean.class);

                // Stores the rows in the static cache so later screens skip the request. If the
                // rows are null, fillCityList draws nothing and the next open requests again.
                if (cities != null) {
                    LocationHelper.availableCities = cities.getRows();
                    fillCityList();
                }
            }
        });
    }

    private void registerLocateReceiver() {
        // The receiver holds a direct reference to this activity; it is registered in onCreate and
        // released in onDestroy.
        locateReceiver = new LocateFinishBroadcastReceiver(this);

        IntentFilter filter = new IntentFilter(BroadcastConstants.locateFinishAction);
        registerReceiver(locateReceiver, filter);
    }

    private void unregisterLocateReceiver() {
        // The null check makes unregistering a single step, even if this runs twice.
        if (locateReceiver != null) {
            unregisterReceiver(locateReceiver);
            locateReceiver = null;
        }
    }

    public void finishWithResult() {
        // The result carries no extras, only RESULT_OK.
        Intent intent = new Intent();

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);

        ButterKnife.bind(this);

        initViews();

        registerLocateReceiver();

        // The list lives in a static field, so it is reused across instances of this screen.
        if (LocationHelper.availableCities == null) {
            requestCities();
        } else {
            fillCityList();
        }

        // Runs after the receiver is registered, so the broadcast from a fix started here is
        // received.
        updateLocationText();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("LocationActivity");

        super.onDestroy();

        unregisterLocateReceiver();
    }

    static class LocateFinishBroadcastReceiver extends BroadcastReceiver {
        final LocationActivity activity;

        LocateFinishBroadcastReceiver(LocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Chooses between finishing and refreshing by the flag set when the location row is
            // tapped.
            if (activity.finishAfterLocate) {
                activity.finishWithResult();
            } else {
                activity.updateLocationText();
            }
        }
    }
}
