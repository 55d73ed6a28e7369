package cn.norvibex.snowonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.UIDefine;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.LocationHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the backend stand-in that HostApplication started, and an activity
 * stack that starts what the app asks for, finishes what it finishes and hands results back, while
 * the main looper and the clock run.
 */
public final class AppHost {
    public static Backend backend;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For an activity started for a result: its caller and the intent the caller sent. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    public boolean print;

    /** The app's process-wide state as a new process has it; the backend is HostApplication's. */
    public AppHost() {
        BaseApplication.userLoginBean = null;
        BaseApplication.sid = "";
        BaseApplication.jobInfoList = null;
        BaseApplication.isLoginShowing = false;
        BaseApplication.splashesUpdating = false;
        BaseApplication.debugFlag = false;
        CartHelper.count = 0;
        CartHelper.enabled = false;
        LocationHelper.currentLocation = null;
        LocationHelper.selectedCity = null;
        LocationHelper.availableCities = null;
        LocationHelper.locationStatus = 0;
        UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
        try {
            java.lang.reflect.Field live = BaseActivity.class.getDeclaredField("activities");
            live.setAccessible(true);
            ((List<?>) live.get(null)).clear();
            // ButterKnife's process-wide click guard: a test that ended right after a tap leaves it shut.
            java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        Activity below = front();
        if (below != null) {
            stack.get(stack.size() - 1).pause();
        }
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        if (below != null && stack.contains(controllerOf(below))) {
            controllerOf(below).stop();
        }
        if (print) {
            System.out.println("front: " + type.getSimpleName());
        }
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** One step: runs due main-looper work, moves the clock on, starts and finishes activities. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasFront = i == stack.size() - 1;
                stack.remove(i);
                deliverResult(c.get());
                c.pause().stop().destroy();
                if (wasFront && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                    if (print) {
                        System.out.println("front: " + front().getClass().getSimpleName());
                    }
                }
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            Activity caller = front();
            ShadowActivity.IntentForResult r = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
            if (r != null && r.intent.filterEquals(next)) {
                shadowOf(caller).getNextStartedActivityForResult();
            } else {
                caller = null;
            }
            Activity started = launch(next);
            if (caller != null) {
                resultTo.put(started, new Object[]{caller, next});
            }
        }
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void deliverResult(Activity finished) {
        Object[] to = resultTo.remove(finished);
        if (to != null && controllerOf((Activity) to[0]) != null) {
            ShadowActivity finishedShadow = shadowOf(finished);
            shadowOf((Activity) to[0]).receiveResult((Intent) to[1], finishedShadow.getResultCode(), finishedShadow.getResultIntent());
        }
    }

    /**
     * Steps until the condition holds; false if it still doesn't after the timeout, which is
     * stretched threefold for slower or busier machines.
     */
    public boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 3_000_000;
        while (System.nanoTime() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Steps until the front activity is of the given class, and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T untilFront(Class<T> type, long timeoutMillis) {
        if (!until(() -> type.isInstance(front()), timeoutMillis)) {
            throw new AssertionError("front is " + front() + ", not " + type.getSimpleName());
        }
        return (T) front();
    }

    /** Signs in through the app's own login call, as LoginActivity does, and waits for the session. */
    public void signIn(String identity, String password) {
        HttpUserHelper.getInstance().loginWithIdentity("AppHost", RuntimeEnvironment.getApplication(), identity, password,
                Constants.CLIENT_TYPE, null);
        if (!until(() -> BaseApplication.userLoginBean != null, 10000)) {
            throw new AssertionError("sign-in as " + identity + " failed");
        }
    }
}
