/*
 * Registers an alias and tag set with the push SDK for this device, passing a callback that only
 * logs the alias.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * JPushHelper
 */
public class JPushHelper {

    /**
     * 设置别名和tags
     */
    public static void setPushAliasAndTags(Context context, String Alias, Set<String> tags) {
        JPushInterface.setAliasAndTags(context, Alias, tags, new AliasTagLogCallback());
    }
}
