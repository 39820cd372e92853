/*
 * Turns a numeric string into text without a pointless ".0": "3.0" gives "3", "2.5" stays "2.5",
 * and unparseable input such as "abc" is returned unchanged.
 */
package com.altebex.game.utils;

public class NumberUtils {
    /**
     * 解析double类型
     * @param str
     * @return
     */
   public static String formatNumber(String str){
      String result="";
      try {
          double doubleValue = Double.parseDouble(str);
          int intValue = (int) doubleValue;
          if (doubleValue == intValue) {
              result = intValue + "";
          } else {
              result = doubleValue+"";
          }
      }catch (Exception E){
          result=str;
      }
       return result;
   }
}
