/*
 * Builds intents that open the room description screen with typed extras and copies those extras
 * back into the activity's fields when it is injected. The intent overloads accept a platform
 * fragment, an AndroidX fragment or a context, and each with method writes one extra under the key
 * that bind reads.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomDescriptionActivity_Router implements Injector {

	/**
	 * These keys are shared by the builder methods and bind, and each matches the activity field
	 * it fills.
	 */
	public static final String EXTRA_ROOMID = "roomId";
	public static final String EXTRA_FLATSTYPE = "flatsType";
	public static final String EXTRA_MODELID = "modelId";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_DESCRIPTION = "description";

	public static IntentBuilder intent(Fragment fragment){
		return new IntentBuilder(fragment, RoomDescriptionActivity.class);
	}
	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment){
		return new IntentBuilder(fragment, RoomDescriptionActivity.class);
	}
	public static IntentBuilder intent(Context context){
		return new IntentBuilder(context, RoomDescriptionActivity.class);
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
		public IntentBuilder withFlatsType(int flatsType){
			super.withInt(EXTRA_FLATSTYPE, flatsType);
			return this;
		}
		public IntentBuilder withType(String type){
			super.withString(EXTRA_TYPE, type);
			return this;
		}
		public IntentBuilder withDescription(String description){
			super.withString(EXTRA_DESCRIPTION, description);
			return this;
		}
		public IntentBuilder withModelId(int modelId){
			super.withInt(EXTRA_MODELID, modelId);
			return this;
		}
		public IntentBuilder withRoomId(int roomId){
			super.withInt(EXTRA_ROOMID, roomId);
			return this;
		}
	}

	@Override
    public void bind(Object object, Bundle arg) {
        RoomDescriptionActivity data = (RoomDescriptionActivity) object;
		// A null bundle leaves every field untouched; otherwise each key is copied only when
		// present, so an absent extra keeps the field's current value instead of resetting it.
		if (null == arg) return;
		if (arg.containsKey(EXTRA_ROOMID)) {
			data.roomId = arg.getInt(EXTRA_ROOMID);
		}
		if (arg.containsKey(EXTRA_FLATSTYPE)) {
			data.flatsType = arg.getInt(EXTRA_FLATSTYPE);
		}
		if (arg.containsKey(EXTRA_MODELID)) {
			data.modelId = arg.getInt(EXTRA_MODELID);
		}
		if (arg.containsKey(EXTRA_TYPE)) {
			// type has to be supplied by callers, because the activity's init parses it with
			// valueOf.
			data.type = arg.getString(EXTRA_TYPE);
		}
		if (arg.containsKey(EXTRA_DESCRIPTION)) {
			data.description = arg.getString(EXTRA_DESCRIPTION);
		}

	}
}
