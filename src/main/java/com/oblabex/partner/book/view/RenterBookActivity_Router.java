/*
 * Builds launch intents for RenterBookActivity and copies their extras into that activity. The
 * intent factories accept a Context, a platform Fragment or an AndroidX Fragment. IntentBuilder
 * writes the "id" and "rentClueId" keys, and bind reads them back into roomId and rentClueId. The
 * activity's init later re-reads "id" by itself.
 */
package com.oblabex.partner.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RenterBookActivity_Router implements Injector {

	public static final String EXTRA_ID = "id";
	public static final String EXTRA_RENTCLUEID = "rentClueId";

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context, RenterBookActivity.class);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment, RenterBookActivity.class);
	}

	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new IntentBuilder(fragment, RenterBookActivity.class);
	}

	/**
	 * A null bundle or a missing key leaves the field unchanged. The roomId set here is replaced
	 * in RenterBookActivity.init by getIntExtra("id", -1).
	 */
	@Override
	public void bind(Object object, Bundle bundle) {
		RenterBookActivity activity = (RenterBookActivity) object;
		if (bundle != null) {
			if (bundle.containsKey("id")) {
				activity.roomId = bundle.getInt("id");
			}
			if (bundle.containsKey("rentClueId")) {
				activity.rentClueId = bundle.getString("rentClueId");
			}
		}
	}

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

		/**
		 * The value is written with withSerializable, while the activity reads this key with
		 * getInt in bind and with getIntExtra in init.
		 */
		public IntentBuilder withId(Integer value) {
			super.withSerializable("id", value);
			return this;
		}

		/**
		 * Becomes the rentClueId that RenterBookActivity copies unchanged into its save request.
		 */
		public IntentBuilder withRentClueId(String value) {
			super.withString("rentClueId", value);
			return this;
		}
	}
}
