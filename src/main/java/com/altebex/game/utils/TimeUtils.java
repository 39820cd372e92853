/*
 * Static helpers that convert between timestamps and formatted date strings in the device's
 * default time zone, and that render durations as clock-style text. Timestamp inputs of ten digits
 * or fewer are treated as seconds and scaled to milliseconds before use. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.altebex.game.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * An instance method, so a TimeUtils object is needed to call it; it returns wall-clock
     * milliseconds since the epoch.
     */
    public long getCurTimeLong(){
        return System.currentTimeMillis();
    }

    /**
     * 获取当前日期
     */
    public static String getCurDate(String pattern) {
        // The formatter uses the default locale, and a malformed pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 时间戳转日期
     */
    public static String getDateToString(long time, String pattern) {
        // The digit count of the decimal form decides the unit: 1700000000 has ten digits so it
        // becomes 1700000000000 ms, while a 13-digit millisecond value passes through unchanged.
        if (String.valueOf(time).length() <= 10) { //如果传入的时间戳长度小于等于10 就是秒 直接*1000 转成毫秒
            time = time * 1000;
        }
        Date d = new Date(time);
        return new SimpleDateFormat(pattern).format(d);
    }

    /**
     * 日期转时间戳
     */
    public static long getStringToDate(String time, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            // If parsing fails, date keeps the value from new Date() above, so the method returns
            // the current time rather than signalling an error.
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将时间戳转化为易读时间：
     * <p>
     * (1)今天、明天、昨天-按 pattern 格式化并加前缀，例如：今天 18:40
     * <p>
     * (2)今年之内的其他日期-例如：08-16 18:40
     * <p>
     * (3)其他年份的日期-按 pattern 格式化
     */
    public static String descriptiveData(long time, String pattern) {
        if (String.valueOf(time).length() <= 10) { //如果传入的时间戳长度小于等于10 就是秒 直接*1000 转成毫秒
            time = time * 1000;
        }
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(time);
        String yearTemplate = "yyyy";
        String timeTemplate = "MM-dd HH:mm";
        String currentYearStr = new SimpleDateFormat(yearTemplate, Locale.getDefault())
                .format(todayCalendar.getTime());
        String otherYearStr = new SimpleDateFormat(yearTemplate, Locale.getDefault())
                .format(otherCalendar.getTime());
        // Years are compared first, so a timestamp in another year always takes the plain pattern
        // with no prefix, even when it is only one day away across a new year.
        if (!currentYearStr.equals(otherYearStr)) {
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(otherCalendar.getTime());
        } else {//同年
            // A positive difference means the past: today on day 100 and the other on day 99 gives
            // 1, which selects the 昨天 prefix, while day 101 gives -1 for 明天.
            int dayDiff = todayCalendar.get(Calendar.DAY_OF_YEAR)
                    - otherCalendar.get(Calendar.DAY_OF_YEAR);
            switch (dayDiff) {
                case 0:  //今天
                    return "今天 " + new SimpleDateFormat(pattern,
                            Locale.getDefault()).format(otherCalendar.getTime());
                case -1: //明天
                    return "明天 " + new SimpleDateFormat(pattern,
                            Locale.getDefault()).format(otherCalendar.getTime());
                case 1:  //昨天
                    return "昨天 " + new SimpleDateFormat(pattern,
                            Locale.getDefault()).format(otherCalendar.getTime());
                // Any other day in the same year, past or future, ignores pattern and uses
                // month-day hour:minute.
                default:
                    return new SimpleDateFormat(timeTemplate,
                            Locale.getDefault()).format(otherCalendar.getTime());
            }
        }
    }

    public static String duration(int time) {
        Date date = new Date(time);
        // time is read as milliseconds, and the hour, minute and second getters read the Date in
        // the default time zone. When the hour less 8 is below 1, only minutes and seconds are
        // printed, with no zero padding, for example "5:7".
        if ((date.getHours() - 8) < 1) {
            return date.getMinutes() + ":" + date.getSeconds();
        } else {
            return (date.getHours() - 8) + ":" + date.getMinutes() + ":" + date.getSeconds();
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and joins them as zero-padded
     * HH:mm:ss; 3725 gives hour 1, remainder 125, minute 2 and second 5, so "01:02:05", and 59
     * gives "00:00:59".
     */
    public static String timeConversion(int time) {
        int hour = 0, minute = 0, second = 0;
        if (time >= 60 * 60) {
            hour = time / (60 * 60);
            // An exact multiple of 3600, such as 7200, yields "02:00:00".
            if (time % (60 * 60) == 0) {
                minute = 0;
                second = 0;
            } else {
                time = time % (60 * 60);
                if (time >= 60) {
                    minute = time / 60;
                    second = time % 60;
                    second = second % 60 == 0 ? 0 : second;
                } else {
                    second = time;
                }
            }
        } else {
            minute = time / 60;
            second = time % 60;
            second = second % 60 == 0 ? 0 : second;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Padding only adds a leading zero below 10, so 100 hours or more print in full, as in
        // "100:00:00".
        stringBuilder.append(hour < 10 ? "0" + hour : hour).append(":");
        stringBuilder.append(minute < 10 ? "0" + minute : minute).append(":");
        stringBuilder.append(second < 10 ? "0" + second : second);
        return stringBuilder.toString();
    }
}
