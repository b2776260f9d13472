package com.garmetor.widget.mgitem.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
   /**
    * Returns null for null, empty or the literal text "null"; otherwise the yyyy-MM-dd date at
    * midnight, local time.
    */
   public static Calendar parseDate(String date) {
      if (!TextUtils.isEmpty(date) && !"null".equals(date)) {
         Calendar calendar = Calendar.getInstance();
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

         try {
            calendar.setTime(format.parse(date));
         } catch (ParseException e) {
            // A parse failure still returns a calendar, holding the current time rather than null.
            System.out.println("Time format error！");
            e.printStackTrace();
         }

         return calendar;
      } else {
         return null;
      }
   }
}
