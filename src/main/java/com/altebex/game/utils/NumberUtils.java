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
          double v = Double.parseDouble(str);
          int cv = (int) v;
          if (v == cv) {
              result = cv + "";
          } else {
              result = v+"";
          }
      }catch (Exception E){
          result=str;
      }
       return result;
   }
}
