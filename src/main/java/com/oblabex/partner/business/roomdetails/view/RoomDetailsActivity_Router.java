/*
 * Builds intents that open the room details screen with a room id and a boolean flag, and copies
 * both into the activity's fields on injection.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomDetailsActivity_Router implements Injector {

	public static final String EXTRA_ROOMID = "roomId";
	public static final String EXTRA_ISFLAT = "isFlat";

	public static IntentBuilder intent(Fragment fragment){
		return new IntentBuilder(fragment, RoomDetailsActivity.class);
	}
	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment){
		return new IntentBuilder(fragment, RoomDetailsActivity.class);
	}
	public static IntentBuilder intent(Context context){
		return new IntentBuilder(context, RoomDetailsActivity.class);
	}

	public static class IntentBuilder extends ActivityBuilder<IntentBuilder>{

		public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> activity) {
			super(fragment, activity);
		}
		public IntentBuilder(Context context, Class<?> activity) {
			super(context, activity);
		}
		public IntentBuilder(Fragment fragment, Class<?> activity) {
			super(fragment, activity);
		}
		/**
		 * Writes the flag under the isFlat key; bind later stores it in the activity's isPrototype
		 * field.
		 */
		public IntentBuilder withIsFlat(boolean isFlat){
			super.withBoolean(EXTRA_ISFLAT, isFlat);
			return this;
		}
		public IntentBuilder withRoomId(int roomId){
			super.withInt(EXTRA_ROOMID, roomId);
			return this;
		}
	}

	@Override
    public void bind(Object object, Bundle arg) {
        RoomDetailsActivity data = (RoomDetailsActivity) object;
		// Nothing is copied for a null bundle, and each field is set only when its key is present,
		// so missing extras keep the field's existing value.
		if (null == arg) return;
		if (arg.containsKey(EXTRA_ROOMID)) {
			data.roomId = arg.getInt(EXTRA_ROOMID);
		}
		if (arg.containsKey(EXTRA_ISFLAT)) {
			data.isPrototype = arg.getBoolean(EXTRA_ISFLAT);
		}

	}
}
