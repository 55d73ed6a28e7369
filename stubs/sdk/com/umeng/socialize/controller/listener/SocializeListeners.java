// Stand-in for the Umeng social listener holder (sign-in, profile and client listeners).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Holds only three listener interfaces, unlike the real class, which also has others such as
 * SnsPostListener.
 */
public class SocializeListeners {
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA media);

        void onError(SocializeException e, SHARE_MEDIA media);

        void onComplete(Bundle values, SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }

    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }
}
