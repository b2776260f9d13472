/*
 * Connects BookDetailActivity to the router: bind copies the int extra "id" into orderId, and the
 * intent factories return an IntentBuilder aimed at BookDetailActivity from a Context, a platform
 * Fragment or an AndroidX Fragment.
 */
package com.oblabex.partner.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BookDetailActivity_Router implements Injector {
	public static final String EXTRA_ID = "id";

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context, BookDetailActivity.class);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment, BookDetailActivity.class);
	}

	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new IntentBuilder(fragment, BookDetailActivity.class);
	}

	@Override
	public void bind(Object obj, Bundle extras) {
		BookDetailActivity target = (BookDetailActivity) obj;
		// Without the key, orderId keeps its current value.
		if (extras != null && extras.containsKey(EXTRA_ID)) {
			target.orderId = extras.getInt(EXTRA_ID);
		}
	}

	public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

		public IntentBuilder(Context context, Class<?> targetClass) {
			super(context, targetClass);
		}

		public IntentBuilder(Fragment fragment, Class<?> targetClass) {
			super(fragment, targetClass);
		}

		public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass) {
			super(fragment, targetClass);
		}

		/**
		 * Writes the same EXTRA_ID key that bind reads, so an id set here becomes the screen's
		 * orderId.
		 */
		public IntentBuilder putId(int id) {
			super.withInt(EXTRA_ID, id);
			return this;
		}
	}
}
