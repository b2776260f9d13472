/*
 * Routing helper for SelectResourceActivity. IntentBuilder puts roomId, flatsId and type into the
 * launch extras, and bind copies them from a Bundle back into the activity's fields. Both sides
 * use the same three keys, and type ends up in configType.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SelectResourceActivity_Router implements Injector {

    /**
     * These are the extra keys. bind reads the same literals, so renaming one here without the
     * other breaks the hand-off.
     */
    public static final String EXTRA_ROOMID = "roomId";
    public static final String EXTRA_FLATSID = "flatsId";
    public static final String EXTRA_TYPE = "type";


    /**
     * Three overloads let the activity be started from a context, a platform fragment or an
     * AndroidX fragment.
     */
    public static com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder intent(Context context) {
        return new com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder(context, SelectResourceActivity.class);
    }

    public static com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder intent(android.app.Fragment fragment) {
        return new com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder(fragment, SelectResourceActivity.class);
    }

    public static com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder(fragment, SelectResourceActivity.class);
    }

    @Override
    public void bind(Object target, Bundle extra) {
        SelectResourceActivity real = (SelectResourceActivity) target;
        // A null bundle or a missing key leaves the field untouched, which is 0 unless it was set
        // earlier. getInt is called only after containsKey.
        if(extra != null) {
            if(extra.containsKey("roomId")) {
                real.roomId = extra.getInt("roomId");
            }
            if(extra.containsKey("flatsId")) {
                real.flatsId = extra.getInt("flatsId");
            }
            if(extra.containsKey("type")) {
                real.configType = extra.getInt("type");
            }
        }
    }

    /**
     * Each with method adds one int extra and returns this for chaining. An extra that is never
     * set is simply absent when bind runs.
     */
    public static class IntentBuilder extends ActivityBuilder<com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder> {

        public IntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }


        public com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder withRoomId(int value) {
            super.putExtra(EXTRA_ROOMID, value);
            return this;
        }
        public com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder withFlatsId(int value) {
            super.putExtra(EXTRA_FLATSID, value);
            return this;
        }
        /**
         * withType feeds configType, where the value 3 changes the title and the permission check.
         */
        public com.oblabex.partner.business.roomdetails.view.SelectResourceActivity_Router.IntentBuilder withType(int value) {
            super.putExtra(EXTRA_TYPE, value);
            return this;
        }
    }
}
