/*
 * Provides routing entry points for RoomShareAllActivity. Static intent methods accept a Context,
 * an androidx Fragment or a platform Fragment and return a builder aimed at that activity class.
 * bind injects nothing into the target.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomShareAllActivity_Router implements Injector {
	@Override
	public void bind(Object target, Bundle savedInstanceState) {
	}


		/**
		 * Each constructor only forwards its source and the activity class to ActivityBuilder,
		 * which is parameterised with this builder type.
		 */
		public static class RoomShareAllIntentBuilder extends ActivityBuilder<RoomShareAllIntentBuilder> {
			public RoomShareAllIntentBuilder(Context context, Class activityClass) {
				super(context, activityClass);
			}

			public RoomShareAllIntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
				super(fragment, activityClass);
			}

			public RoomShareAllIntentBuilder(Fragment fragment, Class activityClass) {
				super(fragment, activityClass);
			}

		}

	public static RoomShareAllIntentBuilder intent(Context context){
		return new RoomShareAllIntentBuilder(context, RoomShareAllActivity.class);
	}

	public static RoomShareAllIntentBuilder intent(androidx.fragment.app.Fragment fragment){
		return new RoomShareAllIntentBuilder(fragment, RoomShareAllActivity.class);
	}

	public static RoomShareAllIntentBuilder intent(Fragment fragment){
		return new RoomShareAllIntentBuilder(fragment, RoomShareAllActivity.class);
	}
}
