// Stand-in for the WeChat SDK request base type (what IWXAPI.sendReq takes).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
