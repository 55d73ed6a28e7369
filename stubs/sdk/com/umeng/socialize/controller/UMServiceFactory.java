// Stand-in for the Umeng social service factory: one service per descriptor, and the platform
// identities a test's own call sets (none by default, so sign-in is refused).
package com.umeng.socialize.controller;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();
    private static final Map<SHARE_MEDIA, Bundle> IDENTITIES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    /** Test hook: the account the user holds on a platform; a null uid removes it. */
    public static synchronized void setIdentityForTest(SHARE_MEDIA media, String uid, String openid, String unionid, String accessToken) {
        if (uid == null) {
            IDENTITIES.remove(media);
            return;
        }
        Bundle identity = new Bundle();
        identity.putString("uid", uid);
        if (openid != null) identity.putString("openid", openid);
        if (unionid != null) identity.putString("unionid", unionid);
        if (accessToken != null) identity.putString("access_token", accessToken);
        IDENTITIES.put(media, identity);
    }

    static synchronized Bundle identity(SHARE_MEDIA media) {
        Bundle identity = IDENTITIES.get(media);
        return identity == null ? null : new Bundle(identity);
    }
}
