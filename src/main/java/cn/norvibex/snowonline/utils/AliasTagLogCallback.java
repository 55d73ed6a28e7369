/*
 * Receives the push SDK's alias-and-tag result and logs only the alias name at info level,
 * ignoring the response code and tag set.
 */
package cn.norvibex.snowonline.utils;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class AliasTagLogCallback implements TagAliasCallback {

    @Override
    public void gotResult(int responseCode, String aliasName, Set<String> msg) {

        Log.i("setAliasAndTags", aliasName);
    }
}
