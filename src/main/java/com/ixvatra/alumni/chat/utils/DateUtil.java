/*
 * Formatting helpers for chat timestamps: a pattern is picked by how far a date lies from today,
 * and two times count as close when they are under thirty seconds apart.
 */
package com.ixvatra.alumni.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else with the year. */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String pattern = "yyyy-MM-dd HH:mm";
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Compares day-of-year only within the same calendar year; e.g. today day 100 and the
            // date on day 99 give 1, so the pattern is '昨天 HH:mm'.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static boolean isCloseEnough(long time1, long time2) {
        // 30 * 1000 is thirty seconds in milliseconds, so 29999 ms apart counts as close and 30000
        // does not.
        return Math.abs(time1 - time2) < 30 * 1000;
    }
}
