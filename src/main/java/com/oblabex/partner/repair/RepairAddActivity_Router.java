/*
 * Static intent builders that target RepairAddActivity from a Context, a platform Fragment or an
 * AndroidX Fragment, each wrapping ActivityBuilder. The class also implements Injector with an
 * empty bind, so injecting into the activity copies nothing from the bundle.
 */
package com.oblabex.partner.repair;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RepairAddActivity_Router implements Injector {

    public static Builder intent(Context context) {
        return new Builder(context, RepairAddActivity.class);
    }

    public static Builder intent(Fragment fragment) {
        return new Builder(fragment, RepairAddActivity.class);
    }

    public static Builder intent(androidx.fragment.app.Fragment fragment) {
        return new Builder(fragment, RepairAddActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {

    }

    /**
     * Its three constructors mirror the three intent overloads, and the Builder self-type lets
     * chained ActivityBuilder calls keep returning Builder.
     */
    public static class Builder extends ActivityBuilder<Builder> {
        public Builder(Context context, Class cls) {
            super(context, cls);
        }
        public Builder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }
        public Builder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

    }
}
