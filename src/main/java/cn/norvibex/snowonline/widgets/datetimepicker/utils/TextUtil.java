/*
 * Tests strings for emptiness: null and "" count as empty, while " " does not.
 */
package cn.norvibex.snowonline.widgets.datetimepicker.utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
