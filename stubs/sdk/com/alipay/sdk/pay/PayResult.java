// Stand-in for the Alipay result parser: reads the "resultStatus=..;memo=..;result=.." text PayTask answers.
package com.alipay.sdk.pay;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) return;
        int r = raw.indexOf(";result=");
        if (r >= 0) result = raw.substring(r + 8);
        for (String part : (r >= 0 ? raw.substring(0, r) : raw).split(";")) {
            if (part.startsWith("resultStatus=")) resultStatus = part.substring(13);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
