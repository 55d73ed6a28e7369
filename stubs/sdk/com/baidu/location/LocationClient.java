// Stand-in for the Baidu location client (a device): reports, on the main thread, the location a
// setting holds (setLocationForTest, else System property snowonline.location =
// "province|city|cityCode|address|latitude|longitude"), else a failed fix (TypeCriteriaException).
// Like a device, it takes a moment (FIX_MILLIS) to report each fix asked for.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final long FIX_MILLIS = 1000;
    private static volatile String testLocation;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    /** Test hook: the location reported from now on (same text as the property); null = use the property. */
    public static void setLocationForTest(String location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) report();
    }

    private void report() {
        mainHandler.postDelayed(() -> {
            if (!started) return;
            String setting = testLocation != null ? testLocation : System.getProperty("snowonline.location");
            BDLocation location = BDLocation.parse(setting);
            for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
        }, FIX_MILLIS);
    }
}
