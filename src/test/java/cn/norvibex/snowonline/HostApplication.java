package cn.norvibex.snowonline;

import backend.Backend;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseApplication;

/**
 * The application of a run (robolectric.properties names it): starts a fresh backend stand-in on a
 * loopback port and points the app's API addresses at it before the app's own start runs.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        if (AppHost.backend != null) {
            AppHost.backend.stop();
        }
        AppHost.backend = Backend.start();
        APIContacts.bbsApiUrl = AppHost.backend.bbsUrl();
        APIContacts.mallApiUrl = AppHost.backend.mallUrl();
        APIContacts.emergencyNoteUrl = AppHost.backend.emergencyUrl();
        super.onCreate();
    }
}
