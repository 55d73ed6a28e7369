/*
 * Runs one app start under Robolectric through AppHost. It resolves the launcher activity from the
 * package manager, launches it and waits for another activity to take the front. If the enter
 * button is present, it swipes through the guide and taps it. It then lets the app settle and
 * renders the front window's decor view to a PNG. Printing is turned on, so every activity change
 * shows on the console.
 */
package cn.norvibex.snowonline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app from the manifest's launcher activity, prints each
 * activity that comes to the front, taps the guide's enter button on a first run, and saves a PNG
 * of the last screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match is taken; with no launcher in the manifest, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        host.launch(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // The wait's result is ignored: if the launcher is still in front after the timeout, the
        // lookup below simply runs on it.
        host.until(() -> !host.front().getClass().getName().equals(launcher.activityInfo.name), 15000);
        Activity guide = host.front();
        View enter = guide.findViewById(R.id.enterButton);
        // The paging runs only when the front screen has the enter button; on any other screen it
        // is skipped.
        if (enter != null) {
            for (int page = 0; page < 4; page++) {
                ((android.view.GestureDetector.OnGestureListener) guide).onFling(
                        android.view.MotionEvent.obtain(0, 0, 0, 500, 0, 0), android.view.MotionEvent.obtain(0, 0, 1, 300, 0, 0), 0, 0);
            }
            enter.performClick();
        }
        // A condition that never holds just steps for the whole stretched timeout, so pending work
        // and screen changes can finish before the shot.
        host.until(() -> false, 3000);
        View root = host.front().getWindow().getDecorView();
        // Both sides are at least 1, because createBitmap rejects a zero size when the decor view
        // has not been laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start-screen.png");
    }
}
