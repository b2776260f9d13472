/*
 * Builds launch intents for CommonDoubleRecyclerViewActivity. Each intent overload wraps a
 * Context, a platform Fragment or an AndroidX Fragment in an IntentBuilder aimed at that activity.
 * bind leaves the activity untouched, so the activity reads its extras itself in loadData.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CommonDoubleRecyclerViewActivity_Router implements Injector {

    @Override
    public void bind(Object activity, Bundle savedInstanceState) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, CommonDoubleRecyclerViewActivity.class);
    }
    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, CommonDoubleRecyclerViewActivity.class);
    }
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, CommonDoubleRecyclerViewActivity.class);
    }


    /**
     * The builder passes itself as ActivityBuilder's type argument. Each constructor only forwards
     * its launcher and target class.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }
        public IntentBuilder(android.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }
        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

    }

}
