// Stand-in for the Alipay payment call: answers unpaid (6001 cancelled) unless a test's own call set
// the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test hook: the status the next pay() answers once (e.g. "9000" paid). */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Test hook: the order text the last pay() was given. */
    public static synchronized String lastOrderInfo() {
        return lastOrderInfo;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        return "resultStatus=" + status + ";result=" + (orderInfo == null ? "" : orderInfo);
    }
}
