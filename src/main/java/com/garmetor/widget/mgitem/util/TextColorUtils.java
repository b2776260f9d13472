/*
 * Recolours one character range of a TextView's current text by rebuilding the text as a spannable
 * that carries a single foreground-colour span.
 */
package com.garmetor.widget.mgitem.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextColorUtils {
   public static void setTextColorRange(TextView view, int start, int end, int color) {
      String text = view.getText().toString();
      Spannable spannable;
      if (start <= end) {
         spannable = new SpannableString(text);
      } else {
         return;
      }

      // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. End is exclusive, so start 2 and end 5 colour
      // characters 2 to 4. Converting the text to String first drops any spans it already had.
      spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
      view.setText(spannable);
   }
}
