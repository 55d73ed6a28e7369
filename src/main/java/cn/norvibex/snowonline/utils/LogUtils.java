/*
 * Writes debug and error logs whose tag names the calling class, method and line, taken from the
 * current stack trace. Each level has a static on/off switch. When customLogger is set, output
 * goes to it instead of android.util.Log, and a non-empty tagPrefix is joined to the tag with a
 * colon.
 */
package cn.norvibex.snowonline.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志管理工具类(调试工具类)
 */
public class LogUtils {

    /**
     * 日志Tag前缀
     */
    public static String tagPrefix = "";

    /**
     * 调试日志开关
     */
    public static boolean debugEnabled = true;

    /**
     * 错误日志开关
     */
    public static boolean errorEnabled = true;

    /**
     * 警告日志开关
     */
    public static boolean warnEnabled = true;

    /**
     * 消息日志开关
     */
    public static boolean infoEnabled = true;

    /**
     * 明细日志开关
     */
    public static boolean verboseEnabled = true;

    /**
     * 自定义日志输出
     */
    public static CustomLogger customLogger;

    /**
     * 日志接口
     */
    public interface CustomLogger {

        /**
         * 接口方法，支持自定义日志输出
         *
         * @param tag     标记
         * @param message message
         */
        void write(String tag, String message);

        /**
         * 接口方法，支持自定义错误日志输出
         *
         * @param tag     标记
         * @param message message
         * @param throwable   throwable
         */
        void writeError(String tag, String message, Throwable throwable);
    }

    /**
     * 获取调用方法
     *
     * @return StackTraceElement
     */
    private static StackTraceElement getCallerStackElement() {
        // Index 4 skips the VM and Thread frames, this method, and the logDebug or logError frame,
        // so it must be called directly from those methods; adding another layer between them
        // shifts the result to the wrong frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * 格式化日志Tag
     *
     * @param caller caller
     * @return 格式化字段
     */
    private static String formatLogTag(StackTraceElement caller) {
        String className = caller.getClassName();
        // Keeps the simple class name: for a.b.Foo, the text after the last dot is Foo; nested
        // classes keep their dollar suffix, such as Outer$Inner.
        className = className.substring(className.lastIndexOf(".") + 1);
        String logTag = String.format("%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            // With tagPrefix set to app, the example tag becomes app:HomeActivity.onCreate(L:42).
            return tagPrefix + ":" + logTag;
        }

        return logTag;
    }

    /**
     * 调试日志
     * @param msg 信息
     */
    public static void logDebug(String msg) {
        if (debugEnabled) {
            // The stack walk happens only when the level is enabled, so disabled levels cost just
            // the flag check.
            String tag = formatLogTag(getCallerStackElement());
            // A custom logger replaces the system log rather than adding to it.
            if (customLogger != null) {
                customLogger.write(tag, msg);
            } else {
                Log.d(tag, msg);
            }
        }
    }

    /**
     * 错误日志
     * @param msg 信息
     * @param tr tr
     */
    public static void logError(String msg, Throwable tr) {
        if (errorEnabled) {
            String tag = formatLogTag(getCallerStackElement());
            if (customLogger != null) {
                customLogger.writeError(tag, msg, tr);
            } else {
                Log.e(tag, msg, tr);
            }
        }
    }
}
