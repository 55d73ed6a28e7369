package cn.norvibex.snowonline.utils;

/** Share state kept across the share menu's visits. */
public class ShareHelper {
    /** Set once a WeChat share has been sent. */
    public static boolean wxShareStarted = false;
}
