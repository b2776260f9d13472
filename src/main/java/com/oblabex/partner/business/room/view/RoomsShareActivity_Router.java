/*
 * Starts RoomsShareActivity through an IntentBuilder from a Context or from either kind of
 * Fragment, and copies its launch extras into the activity. bind runs through Router.inject in
 * onCreate and sets bizType and selectMode.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomsShareActivity_Router implements Injector {
    /**
     * Callers must use these keys for the extras to reach bind.
     */
    public static final String EXTRA_BIZTYPE = "bizType";
    public static final String EXTRA_ISSELECTMODE = "isSelectMode";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RoomsShareActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        RoomsShareActivity activity = (RoomsShareActivity) target;
        // With a null bundle or a missing key, the fields keep their defaults (-1 and false).
        if (null != bundle) {
            if (bundle.containsKey(EXTRA_BIZTYPE)) {
                activity.bizType = bundle.getInt(EXTRA_BIZTYPE);
            }
            if (bundle.containsKey(EXTRA_ISSELECTMODE)) {
                activity.selectMode = bundle.getBoolean(EXTRA_ISSELECTMODE);
            }
        }
    }

    public static IntentBuilder intent(android.app.Fragment from) {
        return new IntentBuilder(from, RoomsShareActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment from) {
        return new IntentBuilder(from, RoomsShareActivity.class);
    }


    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public IntentBuilder(android.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }
    }

}
