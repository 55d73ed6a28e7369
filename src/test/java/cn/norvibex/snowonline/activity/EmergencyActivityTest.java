/*
 * Puts the backend stub into maintenance and checks that launching the main screen brings up the
 * notice showing the backend's emergency message. It also checks that tapping the notice does not
 * close it while maintenance lasts. Once maintenance ends, the test keeps tapping whichever notice
 * is in front until the main screen returns.
 */
package cn.norvibex.snowonline.activity;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The maintenance notice. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyActivityTest {
    @Test
    public void maintenanceOpensTheNoticeWhichClosesWhenTheBackendIsBack() {
        AppHost host = new AppHost();
        AppHost.backend.setMaintenance(true);
        MainActivity main = host.launch(MainActivity.class);
        EmergencyActivity notice = host.untilFront(EmergencyActivity.class, 10000);
        assertEquals(AppHost.backend.state().emergency.emergencyMessage,
                ((TextView) notice.findViewById(R.id.emergency_message)).getText().toString());
        notice.findViewById(R.id.emergency_layout).performClick();
        // A condition that never holds simply runs the host for 1000 ms, which gives the tap time
        // to act.
        host.until(() -> false, 1000);
        assertTrue(host.front() instanceof EmergencyActivity);
        AppHost.backend.setMaintenance(false);
        // Each refused call opened a notice; a tap on each polls at once and closes it.
        assertTrue(host.until(() -> {
            // Skips a notice that is already finishing, so it is not tapped again while it closes.
            if (host.front() instanceof EmergencyActivity && !host.front().isFinishing()) {
                host.front().findViewById(R.id.emergency_layout).performClick();
            }
            return host.front() == main;
        }, 10000));
    }
}
