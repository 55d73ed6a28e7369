/*
 * Static helpers for relative-time labels, date parsing and formatting in the default time zone
 * and locale, and format checks and masking for phone numbers and passwords.
 */
package cn.norvibex.snowonline.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字验证
 */
public class NumberUtils {

    //相对时间描述
    public static String formatRelativeTime(long relativeTime) {
        String relativeTimeString;
        // delta is the age in milliseconds; a time in the future gives a negative delta and falls
        // through to the just-now label.
        long delta = System.currentTimeMillis() - relativeTime;
        if (delta > 60 * 1000L * 60 * 24 * 3) {
            relativeTimeString = "更早";
        } else if (delta > 60 * 1000L * 60 * 24 * 2) {
            relativeTimeString = "2天前";
        } else if (delta > 60 * 1000L * 60 * 24) {
            relativeTimeString = "1天前";
        } else if (delta > 60 * 1000L * 60) {
            // Between one and 24 hours the whole hours are shown, rounded down: 150 minutes is
            // 9,000,000 ms, and dividing by 3,600,000 gives 2.
            relativeTimeString = delta / (60 * 1000L * 60) + "小时前";
        } else if (delta > 60 * 1000L * 30) {
            // Below one hour the age snaps down to fixed labels: 45 minutes shows the 30-minute
            // label, 12 minutes the 10-minute one, and 5 minutes or less shows just now.
            relativeTimeString = "30分钟前";
        } else if (delta > 60 * 1000L * 10) {
            relativeTimeString = "10分钟前";
        } else if (delta > 60 * 1000L * 5) {
            relativeTimeString = "5分钟前";
        } else {
            relativeTimeString = "刚刚";
        }

        return relativeTimeString;
    }

    public static long parseDateToMillis(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable string is logged and returns 0, the epoch, instead of throwing.
        return date != null ? date.getTime() : 0;
    }

    public static boolean isPhoneNumber(String phone) {
        // Checks only for exactly 11 digits; matches requires the whole string to fit.
        String MOBILE = "\\d{11}";
        Pattern pattern = Pattern.compile(MOBILE);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static boolean isValidPassword(String str) {
        // Accepts 6 to 20 characters drawn from letters, digits and the symbols !@#$%?_.
        String REGEX = "^[a-zA-Z0-9!@#$%?_]{6,20}$";
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String maskPhoneNumber(String phone) {
        // Keeps the first three characters and everything from index 8: 12345678901 becomes
        // 123*****8901. Input shorter than 8 characters makes substring throw.
        return phone.substring(0, 3) + "*****" + phone.substring(8, phone.length());
    }

    public static String currentDateTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String currentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String currentYear() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

}
