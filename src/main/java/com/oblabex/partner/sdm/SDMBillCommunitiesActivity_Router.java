/*
 * Carries the deviceType extra into and out of SDMBillCommunitiesActivity. bind copies the int
 * from an intent bundle into the host's field, and the intent factories return a builder that
 * writes under the same EXTRA_DEVICETYPE key. A value set with setDeviceType therefore comes back
 * through bind when the activity calls Router.inject.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMBillCommunitiesActivity_Router implements Injector {

    public static final String EXTRA_DEVICETYPE = "deviceType";

    @Override
    public void bind(Object target, Bundle bundle) {
        SDMBillCommunitiesActivity host = (SDMBillCommunitiesActivity) target;
        // A null bundle or a missing key leaves the host's deviceType untouched, so it keeps its
        // default of 0.
        if (bundle != null && bundle.containsKey(EXTRA_DEVICETYPE)) {
            host.deviceType = bundle.getInt(EXTRA_DEVICETYPE);
        }
    }



    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMBillCommunitiesActivity.class);
    }




    /**
     * The constructors accept a Context, a platform Fragment or an AndroidX Fragment. Each setter
     * writes under the key that bind reads and returns the builder for chaining.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        
        public IntentBuilder setDeviceType(int deviceType){
            super.withInt(EXTRA_DEVICETYPE, deviceType);
            return this;
        }

        public IntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

    }

    
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillCommunitiesActivity.class);
    }



    
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillCommunitiesActivity.class);
    }


}
