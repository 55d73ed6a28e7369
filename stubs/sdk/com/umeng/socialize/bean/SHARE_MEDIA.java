// Stand-in for the Umeng social platform list (the platforms the app signs in with).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
