/*
 * Time helpers that work in epoch milliseconds: duration constants, days in a month, parsing and
 * formatting with SimpleDateFormat patterns in the default time zone, a clock-style duration
 * string, and the number of whole days between two instants.
 */
package com.talsavia.apps.hc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilsTime {
    /**
     * All the length constants are in milliseconds. WEEK_LEN is 604,800,000, which still fits in
     * int arithmetic before it is widened.
     */
    public static final long HOUR_LEN = 3600 * 1000;
    public static final long MINUTE_LEN = 60 * 1000;
    public static final long DAY_LEN = 24 * 3600 * 1000;
    public static final long WEEK_LEN = 7 * 24 * 3600 * 1000;
    public static final long SECOND_LEN = 1000;
    public static final long FIRST_REQUEST_FOCUS_DELAY = 300;
    /**
     * month is 1-based. The day is set to 1 before the year and month so that a current day such
     * as the 31st cannot roll the calendar into the next month; month 4 gives 30.
     */
    public final static int getDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DATE);
    }
    
    /**
     * Parses in the default time zone; text that does not parse gives 0.
     */
    public static long getDate(String template, String dateString) {
        long time = 0;
        try {
            time = new SimpleDateFormat(template).parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    public static String getDateString(String template, Date date) {
        return new SimpleDateFormat(template).format(date);
    }
    
    public static String getDateString(String template, long timeLong) {
        return getDateString(template, new Date(timeLong));
    }
    
    /**
     * Formats as 'yyyy-MM-dd HH:mm:ss' in the default time zone.
     */
    public static String getNormalDateString(long timeLong) {
        return getDateString("yyyy-MM-dd HH:mm:ss", new Date(timeLong));
    }
    
    /**
     * Despite the parameter name, the value is treated as milliseconds. Each part is written with
     * a leading ':' that is stripped at the end. Days are unpadded and shown only when nonzero,
     * and hours appear only when nonzero or when days are shown: 3,723,000 gives '01:02:03',
     * 65,000 gives '01:05' and 90,000,000 gives '1:01:00:00'. Negative input prints '00:00'.
     */
    public static String getTimeString(long second) {
        if (second < 0) {
            second = 0;
        }
        StringBuilder sb = new StringBuilder();
        long day = second / DAY_LEN;
        if (day > 0) {
            sb.append(":").append(day);
        }
        second %= DAY_LEN;
        long hour = second / (60 * 60 * 1000);
        if (hour > 0 || sb.length() > 0) {
            sb.append(":");
            if (hour < 10) {
                sb.append("0");
            }
            sb.append(hour);
        }
        second %= (60 * 60 * 1000);
        long minute = second / (1000 * 60);
        sb.append(":");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        second %= (60 * 1000);
        long m = second / 1000;
        sb.append(":");
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m);
        if (sb.length() > 0) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }
    /**
     * Counts whole days from previousTime to laterTime, truncated toward zero: 47 hours gives 1,
     * and a later previousTime gives zero or a negative count.
     */
    public static int getDistanceNowDays(long previousTime, long laterTime) {
        return (int) ((laterTime - previousTime) / DAY_LEN);
    }
}
