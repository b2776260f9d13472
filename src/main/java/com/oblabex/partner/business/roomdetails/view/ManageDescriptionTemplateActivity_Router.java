/*
 * Builds launch intents for the template screen from a Context or either kind of Fragment. When
 * Router.inject hands over the bundle, bind copies the extras back into the activity's fields. The
 * builder methods and bind use the same two keys as the EXTRA constants.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.roomdetails.data.model.RoomIntroBean;

import java.util.ArrayList;

public class ManageDescriptionTemplateActivity_Router implements Injector {
	public static final String EXTRA_FLATSTYPE = "flatsType";
	public static final String EXTRA_TEMPLATES = "templates";

	public static ManageTemplateIntentBuilder intent(Context context) {
		return new ManageTemplateIntentBuilder(context, ManageDescriptionTemplateActivity.class);
	}

	public static ManageTemplateIntentBuilder intent(Fragment fragment) {
		return new ManageTemplateIntentBuilder(fragment, ManageDescriptionTemplateActivity.class);
	}

	public static ManageTemplateIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new ManageTemplateIntentBuilder(fragment, ManageDescriptionTemplateActivity.class);
	}

	public static class ManageTemplateIntentBuilder extends ActivityBuilder<ManageTemplateIntentBuilder> {
		public ManageTemplateIntentBuilder(Context context, Class<?> clz) {
			super(context, clz);
		}

		public ManageTemplateIntentBuilder(Fragment fragment, Class<?> clz) {
			super(fragment, clz);
		}

		public ManageTemplateIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> clz) {
			super(fragment, clz);
		}

		/**
		 * Each setter returns the builder, so calls can be chained before launching.
		 */
		public ManageTemplateIntentBuilder flatsType(int param) {
			withInt("flatsType", param);
			return this;
		}

		public ManageTemplateIntentBuilder templates(ArrayList<RoomIntroBean> param) {
			withSerializable("templates", param);
			return this;
		}
	}

	@Override
	public void bind(Object o, Bundle bundle) {
		ManageDescriptionTemplateActivity target = (ManageDescriptionTemplateActivity)o;
		// A null bundle or a missing key leaves the field untouched, so flatsType stays 0 and
		// templates stays null.
		if (bundle != null) {
			if (bundle.containsKey("flatsType")) {
				target.flatsType = bundle.getInt("flatsType");
			}
			if (bundle.containsKey("templates")) {
				// The extra is cast to an ArrayList of RoomIntroBean, as written by the builder's
				// templates method.
				target.templates = (ArrayList<RoomIntroBean>)bundle.getSerializable("templates");
			}
		}
	}
}
