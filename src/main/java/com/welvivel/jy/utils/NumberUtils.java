/*
 * Drops a zero fraction from numeric strings: "3.0" becomes "3", "3.5" stays "3.5". Text that
 * cannot be parsed, including null, is returned unchanged.
 */
package com.welvivel.jy.utils;

public class NumberUtils {
    public static String formatNumber(String value) {
        try {
            double doubleValue = Double.parseDouble(value);
            int intValue = (int) doubleValue;
            if (doubleValue == intValue) {
                return String.valueOf(intValue);
            } else {
                return String.valueOf(doubleValue);
            }
        } catch (Exception e) {
            // 无法解析时原样返回
        }
        return value;
    }
}
