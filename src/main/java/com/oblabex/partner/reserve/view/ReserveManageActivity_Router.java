/*
 * Builds launch requests for ReserveManageActivity and copies its launch extras into it. bind
 * takes the activity and its extras Bundle and writes the int under "bizType" into the public
 * bizType field, but only when that key is present; otherwise the field keeps its default of 1.
 * The static intent methods start an IntentBuilder from a Context, a framework Fragment or an
 * AndroidX Fragment, each aimed at the same activity class.
 */
package com.oblabex.partner.reserve.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ReserveManageActivity_Router implements Injector {
    /**
     * Holds the same key string that bind reads literally.
     */
    public static final String EXTRA_BIZTYPE = "bizType";

    @Override
    public void bind(Object target, Bundle bundle) {
        com.oblabex.partner.reserve.view.ReserveManageActivity _obj = (com.oblabex.partner.reserve.view.ReserveManageActivity) target;
        if (bundle != null && bundle.containsKey("bizType")) { _obj.bizType = bundle.getInt("bizType"); }
    }

    public static IntentBuilder intent(Context _context) {
        return new IntentBuilder(_context, com.oblabex.partner.reserve.view.ReserveManageActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, com.oblabex.partner.reserve.view.ReserveManageActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, com.oblabex.partner.reserve.view.ReserveManageActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context _context, Class _cls) {
            super(_context, _cls);
        }

        public IntentBuilder(Fragment fragment, Class _cls) {
            super(fragment, _cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class _cls) {
            super(fragment, _cls);
        }
    }
}
