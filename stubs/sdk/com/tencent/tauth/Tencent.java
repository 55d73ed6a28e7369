// Stand-in for the QQ SDK: records each share; with no QQ app set by a test it reports an error,
// with one it reports completion (on the main thread).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    private static volatile boolean installed;
    private static final List<Bundle> SHARED = Collections.synchronizedList(new ArrayList<Bundle>());

    /** Test hook: whether a QQ app with a signed-in user is present. */
    public static void setQQInstalledForTest(boolean isInstalled) {
        installed = isInstalled;
    }

    /** Test hook: every bundle passed to shareToQQ / shareToQzone, oldest first (clearable). */
    public static List<Bundle> sharedBundles() {
        return SHARED;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(final Bundle params, final IUiListener listener) {
        SHARED.add(params);
        final boolean sent = installed;
        ThreadManager.getMainHandler().post(() -> {
            if (listener == null) return;
            if (sent) listener.onComplete(params);
            else listener.onError(new UiError("QQ is not installed"));
        });
    }

    /** Results are reported directly by share, so no activity result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
