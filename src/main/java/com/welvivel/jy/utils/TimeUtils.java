/*
 * Static helpers that format the current time or a timestamp and parse a date string back to epoch
 * milliseconds, each using a new SimpleDateFormat with the default locale and time zone.
 */
package com.welvivel.jy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */

public class TimeUtils {
    public long getCurTimeLong() {
        return System.currentTimeMillis();
    }


    /**
     * 按给定格式得到当前日期
     */
    public static String getCurDate(String formatStr) {
        SimpleDateFormat sfd = new SimpleDateFormat(formatStr);
        return sfd.format(new Date());
    }

    public static String getDateToString(long time, String pattern) {
        // 不超过10位时按秒处理
        if (String.valueOf(time).length() <= 10) {
            time = time * 1000;
        }
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    public static long getStringToDate(String time, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        // If parsing fails, this default stays, so the current time is returned instead of an
        // error.
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
