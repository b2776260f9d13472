/*
 * Links SignedManagerListActivity to the router library through the single key "mIsSelf". bind
 * copies that boolean extra into the activity's isSelf field. The static intent methods return an
 * IntentBuilder whose setSelf writes the same key, so a launcher and the activity share one name.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.template.Injector;

public class SignedManagerListActivity_Router implements Injector {
    public static final String EXTRA_MISSELF="mIsSelf";


    @Override
    public void bind(Object target, Bundle extras) {
        com.oblabex.partner.lease.base.view.SignedManagerListActivity bindTarget = (com.oblabex.partner.lease.base.view.SignedManagerListActivity)target;
        // If the extras are null or lack the key, isSelf keeps its current value.
        if (null != extras && extras.containsKey(EXTRA_MISSELF)) {
            bindTarget.isSelf = extras.getBoolean(EXTRA_MISSELF);
        }

    }

    /**
     * There is one overload each for a Context, a framework Fragment and an androidx Fragment; all
     * three target SignedManagerListActivity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, com.oblabex.partner.lease.base.view.SignedManagerListActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, com.oblabex.partner.lease.base.view.SignedManagerListActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, com.oblabex.partner.lease.base.view.SignedManagerListActivity.class);
    }

    public static class IntentBuilder extends com.garmetor.router.builder.ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }
        public IntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }
        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }
        public IntentBuilder setSelf(boolean value) {
            // Returns the builder itself so calls can be chained before launch.
            super.withBoolean(EXTRA_MISSELF, value);
            return this;
        }
    }
}
