/*
 * Builds launch requests for the community selection activity from a Context, a platform Fragment
 * or an androidx Fragment, and copies the "rentType" extra into the activity's field. The activity
 * calls Router.inject in onCreate, which leads to bind with the launch bundle. A missing bundle or
 * key leaves rentType at its default of 1.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class DecentralizedSelectRecordedResidentialActivity_Router implements Injector {
    /**
     * Same key that bind reads, so a caller that puts an int under it sets the activity's
     * rentType.
     */
    public static final String EXTRA_RENTTYPE = "rentType";

    public static RouteBuilder intent(Context context) {
        return new RouteBuilder(context, DecentralizedSelectRecordedResidentialActivity.class);
    }

    public static RouteBuilder intent(Fragment fragment) {
        return new RouteBuilder(fragment, DecentralizedSelectRecordedResidentialActivity.class);
    }

    public static RouteBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RouteBuilder(fragment, DecentralizedSelectRecordedResidentialActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        DecentralizedSelectRecordedResidentialActivity t = (DecentralizedSelectRecordedResidentialActivity) target;
        // Both checks are needed: without containsKey, getInt would return 0 and replace the
        // default 1.
        if (bundle != null && bundle.containsKey("rentType")) {
            t.rentType = bundle.getInt("rentType");
        }
    }

    /**
     * Adds only constructors; all builder behavior comes from ActivityBuilder, typed to return
     * this class for chaining.
     */
    public static class RouteBuilder extends ActivityBuilder<RouteBuilder> {
        public RouteBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public RouteBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public RouteBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }
    }
}
