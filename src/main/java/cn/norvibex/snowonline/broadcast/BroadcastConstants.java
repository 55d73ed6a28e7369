/*
 * Holds the action string for the broadcast sent when locating ends, so sender and receivers use
 * the same text.
 */
package cn.norvibex.snowonline.broadcast;

public class BroadcastConstants {
    public static final String locateFinishAction = "cn.norvibex.snowonline.LOCATE_FINISH";
}
