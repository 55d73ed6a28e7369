// Stand-in for the Umeng social client listener; a top-level type because the app imports it by
// this binary name.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SocializeEntity;

public interface SocializeListeners$SocializeClientListener {
    void onStart();

    void onComplete(int status, SocializeEntity entity);
}
