// Stand-in for the JPush push service: no pushes arrive; the alias and tags set are kept
// (readable by tests) and confirmed with code 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    /** A null alias or null tags leave the current value as it is. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags, final TagAliasCallback callback) {
        if (newAlias != null) alias = newAlias;
        if (newTags != null) tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, newTags));
        }
    }

    /** Test hook: the alias last set. */
    public static String alias() {
        return alias;
    }

    /** Test hook: the tags last set. */
    public static Set<String> tags() {
        return tags;
    }
}
