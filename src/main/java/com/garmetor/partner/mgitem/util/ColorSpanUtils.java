/*
 * Colours one range of characters in a TextView by replacing its text with a spanned copy.
 */
package com.garmetor.partner.mgitem.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 将TextView中指定位置上的字符设置为指定颜色。
 * 
 */
public class ColorSpanUtils {

	/**
	 * @param textView
	 *            要设置的textview对象
	 * @param start
	 *            要设置颜色的开始索引
	 * @param end
	 *            要设置颜色的结束索引
	 * @param color
	 *            要设置的颜色
	 */
	public static void highlightRange(TextView textView, int start, int end,int color) {
		// Only the plain characters are kept, so colours added by an earlier call are lost.
		String sourceString = textView.getText().toString();
		// A reversed range is ignored. For the text "Total: 42", start 7 and end 9 colour "42".
		if (start > end) {
			return;
		}
		Spannable spannable = new SpannableString(sourceString);
		ForegroundColorSpan span = new ForegroundColorSpan(color); 
		//设置颜色 跨度类型
		spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}
}
