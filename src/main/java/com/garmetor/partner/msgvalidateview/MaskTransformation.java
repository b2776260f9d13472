/*
 * Displays text as one repeated mask character. The transformation wraps the source in a sequence
 * that keeps the source's length but returns the mask's first character for every index.
 */
package com.garmetor.partner.msgvalidateview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskTransformation extends PasswordTransformationMethod {
	String mask;

	public MaskTransformation(String mask) {
		this.mask = mask;
	}

	@Override
	public CharSequence getTransformation(CharSequence source,
			View view) {
		return new MaskedSequence(source);
	}
	
	private class MaskedSequence implements CharSequence {
		private CharSequence text;
		
		public MaskedSequence(CharSequence text) {
			this.text = text;
		}

		@Override
		public char charAt(int index) {
			// Only the first character of mask is read, so mask must be non-empty or any lookup
			// throws.
			return mask.charAt(0);
		}

		@Override
		public int length() {
			return text.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			return text.subSequence(start, end);
		}
		
	}
}
