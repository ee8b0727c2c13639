/*
 * Formats a count of seconds as minutes and seconds, and the current time as a timestamp string.
 */
package com.dalvaro.memoryrace.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Format time from seconds into human readable strings
     *
     * @param duration
     * @return
     */
    public static String formatDuration(long duration) {
        StringBuilder buff = new StringBuilder();
        long minutes = duration / 60;
        // Minutes are not capped at 60: 3725 gives 62 minutes and 5 seconds, shown as "62:05".
        long seconds = duration - minutes * 60;
        if (minutes < 10) buff.append('0');
        buff.append(minutes);
        buff.append(':');
        if (seconds < 10) buff.append('0');
        buff.append(seconds);
        return buff.toString();
    }

    public static String currentDateTime() {
        Date dt = new Date();
        // Uses the device's default time zone and a 24-hour clock; a new formatter is created on
        // every call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(dt);
        return dateString;
    }
}
