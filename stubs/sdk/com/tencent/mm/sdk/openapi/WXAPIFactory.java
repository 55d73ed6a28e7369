// Stand-in for the WeChat API factory: no WeChat app is installed unless a test's own call says so;
// every request sent is recorded for tests to read. An installed WeChat answers a share as WeChat
// does: it opens the app's wxapi.WXEntryActivity with the result (0, shared).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    private static volatile boolean installed;
    private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

    /** Test hook: whether a WeChat app (supporting the API) is installed. */
    public static void setWXAppInstalledForTest(boolean isInstalled) {
        installed = isInstalled;
    }

    /** Test hook: every request passed to sendReq, oldest first (clearable). */
    public static List<BaseReq> sentRequests() {
        return SENT;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                boolean sent = installed && registeredAppId != null;
                if (sent && req instanceof SendMessageToWX.Req) {
                    context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_wxapi_baseresp_errcode", 0));
                }
                return sent;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }
        };
    }
}
