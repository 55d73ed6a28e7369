// Stand-in for the Umeng social service: signs in only with an identity a test set
// (UMServiceFactory.setIdentityForTest), else refuses; results arrive on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.shared();
    }

    /**
     * Here the activity is ignored and onCancel is never called, while the real SDK opens the
     * platform's sign-in screen and reports onCancel when the user backs out.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA media, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(media);
        mainHandler.post(() -> {
            Bundle identity = UMServiceFactory.identity(media);
            if (identity == null) {
                listener.onError(new SocializeException("no " + media + " account signed in"), media);
                return;
            }
            synchronized (authorized) {
                authorized.add(media);
            }
            listener.onComplete(identity, media);
        });
    }

    /**
     * Here info holds only the uid, openid and unionid a test set, while the real SDK returns the
     * platform's profile fields, such as nickname and avatar.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        mainHandler.post(() -> {
            Bundle identity = UMServiceFactory.identity(media);
            boolean granted;
            synchronized (authorized) {
                granted = authorized.contains(media);
            }
            if (identity == null || !granted) {
                listener.onComplete(401, null);
                return;
            }
            Map<String, Object> info = new HashMap<>();
            for (String key : identity.keySet()) {
                if (!"access_token".equals(key)) info.put(key, identity.getString(key));
            }
            listener.onComplete(200, info);
        });
    }

    public void deleteOauth(Context context, final SHARE_MEDIA media, final SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        mainHandler.post(() -> {
            synchronized (authorized) {
                authorized.remove(media);
            }
            listener.onComplete(200, new SocializeEntity());
        });
    }
}
