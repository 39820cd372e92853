/*
 * Static helpers for checking and masking 11-digit phone numbers and for shrinking a bitmap's JPEG
 * encoding below a size limit.
 */
package com.welvivel.jy.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class CommonUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkNumber(String phone) {
        // matches needs the whole string to fit, so any extra character fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hideTelNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Example: 12345678901 becomes 123****8901; characters from index 7 onward are kept, so
        // longer input keeps its whole tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 压缩图片，直到不超过 maxKb
     */
    public static byte[] compressBitmapByteUnderSize(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 0);
        return out.toByteArray();
    }

    /**
     * 压缩失败时用的缩略图：1x1 白色图片
     */
    public static byte[] transFromData() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return compressBitmapByteUnderSize(bitmap, 32);
    }
}
