package cn.norvibex.snowonline.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/** The app's one location client (BaseApplication.locationService). */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    /** Asks for a fresh fix, starting the client first if it is stopped. */
    public void startLocation() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }
}
