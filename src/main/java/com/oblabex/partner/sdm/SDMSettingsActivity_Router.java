/*
 * Builds intents that open the settings screen from a Context, a platform Fragment or an AndroidX
 * Fragment, each passing the screen class to the shared ActivityBuilder. bind is empty, so no
 * parameters are read into the screen.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMSettingsActivity_Router implements Injector {

    @Override
    public void bind(Object target, Bundle params) {

    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMSettingsActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMSettingsActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMSettingsActivity.class);
    }

	/**
	 * Adds no options of its own; the self-typed base lets chained builder calls keep returning
	 * IntentBuilder.
	 */
	public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);

        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);

        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);

        }

    
	}
}
