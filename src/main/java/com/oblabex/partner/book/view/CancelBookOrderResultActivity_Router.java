/*
 * Builds launch intents for CancelBookOrderResultActivity and copies their extras back into that
 * activity. The static intent factories choose the launch source: a Context, a platform Fragment
 * or an AndroidX Fragment. IntentBuilder puts values under the "id" and "msg" keys, and bind reads
 * the same keys back into the activity's fields. The keys written by the builder and read in bind
 * must stay identical, or the values are silently dropped.
 */
package com.oblabex.partner.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CancelBookOrderResultActivity_Router implements Injector {

	public static final String EXTRA_ID = "id";
	public static final String EXTRA_MSG = "msg";

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context, CancelBookOrderResultActivity.class);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment, CancelBookOrderResultActivity.class);
	}

	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new IntentBuilder(fragment, CancelBookOrderResultActivity.class);
	}

	/**
	 * A null bundle or a missing key leaves the matching field at its current value. The int under
	 * "id" goes to orderId and the string under "msg" goes to roomId. The cast throws
	 * ClassCastException if the object is any other activity.
	 */
	@Override
	public void bind(Object object, Bundle bundle) {
		CancelBookOrderResultActivity activity = (CancelBookOrderResultActivity) object;
		if (bundle != null) {
			if (bundle.containsKey("id")) {
				activity.orderId = bundle.getInt("id");
			}
			if (bundle.containsKey("msg")) {
				activity.roomId = bundle.getString("msg");
			}
		}
	}

	/**
	 * Each with method returns this, so calls chain before navigation, for example
	 * intent(ctx).withId(5).withMsg(text).
	 */
	public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

		public IntentBuilder(Context context, Class<?> cls) {
			super(context, cls);
		}

		public IntentBuilder(Fragment fragment, Class<?> cls) {
			super(fragment, cls);
		}

		public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
			super(fragment, cls);
		}

		public IntentBuilder withId(int value) {
			super.withInt("id", value);
			return this;
		}

		public IntentBuilder withMsg(String value) {
			super.withString("msg", value);
			return this;
		}
	}
}
