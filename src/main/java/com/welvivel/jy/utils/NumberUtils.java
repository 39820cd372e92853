package com.welvivel.jy.utils;

public class NumberUtils {
    public static String killling(String value) {
        try {
            double fscore = Double.parseDouble(value);
            int iscore;
            iscore = (int) fscore;
            if (fscore == iscore) {
                return String.valueOf(iscore);
            } else {
                return String.valueOf(fscore);
            }
        } catch (Exception e) {
            // 无法解析时原样返回
        }
        return value;
    }
}
