// Stand-in for the Umeng WeChat sign-in handler.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Activity activity, String appId, String appSecret) {
        super(32003);
    }

    /**
     * Empty here, so the flag is ignored, unlike the real handler.
     */
    public void setRefreshTokenAvailable(boolean available) {
    }
}
