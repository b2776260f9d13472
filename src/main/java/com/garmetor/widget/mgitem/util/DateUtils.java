package com.garmetor.widget.mgitem.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
   /**
    * Returns null for null, empty or the literal text "null", or text that is not yyyy-MM-dd;
    * otherwise the date at midnight, local time.
    */
   public static Calendar parseDate(String date) {
      if (!TextUtils.isEmpty(date) && !"null".equals(date)) {
         Calendar calendar = Calendar.getInstance();
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

         try {
            calendar.setTime(format.parse(date));
         } catch (ParseException e) {
            System.out.println("Time format error！");
            e.printStackTrace();
            return null;
         }

         return calendar;
      } else {
         return null;
      }
   }
}
