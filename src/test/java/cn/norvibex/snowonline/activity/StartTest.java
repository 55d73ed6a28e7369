/*
 * Robolectric tests check the start path from SplashActivity and the shared-preference state it
 * keeps. Each test writes the preferences and database it needs into a fresh app, launches the
 * splash screen, and checks which screen comes to the front and what was stored. The version and
 * first-run tests cover when the guide shows versus going straight to Main, and the last test
 * covers which saved splash is shown and how a new day resets the launch count.
 */
package cn.norvibex.snowonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.SplashesInfoBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.utils.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start, from the launcher activity, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Private-mode preferences by file name; every preference check and setup in these tests goes
     * through it.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        GuideActivity guide = host.untilFront(GuideActivity.class, 15000);
        // By the time the guide shows, the first-run flag has been stored as true.
        assertTrue(prefs("AppFirstIn").getBoolean("isFirstIn", false));
        for (int page = 0; page < 4; page++) {
            // Each fling is a down at x 500 followed by an up at x 300, a leftward swipe; four of
            // them reach the page where the enter button is visible.
            guide.onFling(MotionEvent.obtain(0, 0, 0, 500, 0, 0), MotionEvent.obtain(0, 0, 1, 300, 0, 0), 0, 0);
        }
        View enter = guide.findViewById(R.id.enterButton);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        host.untilFront(MainActivity.class, 5000);
        // Entering Main clears the first-run flag.
        assertFalse(prefs("AppFirstIn").getBoolean("isFirstIn", true));
        // MainActivity registered the device with the backend and keeps its session id.
        assertTrue(host.until(() -> !BaseApplication.sid.isEmpty(), 5000));
        assertEquals(BaseApplication.sid, prefs("deviceInfo").getString("sid", ""));
    }

    @Test
    public void laterRunOfTheSameVersionGoesStraightToMain() {
        AppHost host = new AppHost();
        // Stores the installed versionCode and a cleared first-run flag, the state a previous
        // start of this version leaves behind.
        prefs("versionInfo").edit().putInt("versionCode", AppHelper.getPackageInfo(app).versionCode).commit();
        prefs("AppFirstIn").edit().putBoolean("isFirstIn", false).commit();
        host.launch(SplashActivity.class);
        host.untilFront(MainActivity.class, 15000);
    }

    @Test
    public void aNewVersionCountsAsAFirstRun() {
        AppHost host = new AppHost();
        // A stored versionCode of 99 differs from the installed one, which sends the start to the
        // guide.
        prefs("versionInfo").edit().putInt("versionCode", 99).commit();
        prefs("AppFirstIn").edit().putBoolean("isFirstIn", false).commit();
        host.launch(SplashActivity.class);
        host.untilFront(GuideActivity.class, 15000);
        // The guide path stores the installed versionCode, so the next start counts as a later
        // run.
        assertEquals(AppHelper.getPackageInfo(app).versionCode, prefs("versionInfo").getInt("versionCode", 0));
    }

    @Test
    public void splashesRotateWithinADayAndResetOnANewDay() throws Exception {
        AppHost host = new AppHost();
        DbUtils db = DbUtils.create(app);
        db.createTableIfNotExist(SplashesInfoBean.class);
        for (int i = 1; i <= 3; i++) {
            File image = new File(app.getFilesDir(), i + ".png");
            // Empty files give each saved splash a path that exists.
            image.createNewFile();
            SplashesInfoBean splash = new SplashesInfoBean();
            splash.setId(i);
            splash.setType("image");
            splash.setLink("link" + i);
            splash.setPath(image.getPath());
            db.save(splash);
        }
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        // Launch count 5 dated today, read as yyMMdd; launching reads it, picks a splash and
        // stores 6.
        prefs("launchApplicaton").edit().putInt("launch", 5).putString("date", today).commit();
        SplashActivity splash = host.launch(SplashActivity.class);
        // The fifth start of the day shows splash (5 - 1) % 3, the second one.
        assertEquals("link2", splash.link);
        assertEquals(6, prefs("launchApplicaton").getInt("launch", 0));

        // A past date makes handleLaunch treat this start as the first of a new day: the count
        // restarts at 1, the date becomes today, saved splashes are deleted and the updating flag
        // is set.
        prefs("launchApplicaton").edit().putString("date", "000101").commit();
        splash.handleLaunch();
        assertEquals(1, prefs("launchApplicaton").getInt("launch", 0));
        assertEquals(today, prefs("launchApplicaton").getString("date", ""));
        assertTrue(db.findAll(SplashesInfoBean.class).isEmpty());
        assertTrue(BaseApplication.splashesUpdating);
    }
}
