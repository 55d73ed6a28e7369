// Stand-in for the Umeng social configuration: the sign-in handlers registered, by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
    private static final SocializeConfig SHARED = new SocializeConfig();
    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();

    public static SocializeConfig shared() {
        return SHARED;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.requestCode, handler);
    }

    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    /**
     * The URL is ignored in this stub, whereas Umeng's config keeps it for Sina sign-in.
     */
    public void setSinaCallbackUrl(String url) {
    }
}
