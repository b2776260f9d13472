/*
 * Connects route navigation to ReserveManageActivity. bind copies an int bizType extra from the
 * launch bundle into the activity's public bizType field, and the intent factories start an
 * IntentBuilder for the activity from a Context or from either Fragment type.
 */
package com.oblabex.partner.business.reserve.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

@SuppressWarnings("unchecked")
public class ReserveManageActivity_Router implements RouteBinder {
    
    /**
     * Bundle key read in bind; it fills the activity field of the same name.
     */
    public static final String EXTRA_BIZTYPE = "bizType";
    

    @Override
    public void bind(Object o, Bundle bundle) {
        ReserveManageActivity activity = (ReserveManageActivity)o;
        // With a null bundle or no such key, bizType keeps its default of 1. A present key is read
        // with getInt.
        if (bundle != null && (bundle.containsKey(EXTRA_BIZTYPE))) {
            activity.bizType = bundle.getInt(EXTRA_BIZTYPE);
        }
    }

    public static ReserveManageActivity_Router.IntentBuilder intent(Context context) {
        return new ReserveManageActivity_Router.IntentBuilder(context, com.oblabex.partner.business.reserve.view.ReserveManageActivity.class);
    }
    
    public static ReserveManageActivity_Router.IntentBuilder intent(android.app.Fragment fragment) {
        return new ReserveManageActivity_Router.IntentBuilder(fragment, com.oblabex.partner.business.reserve.view.ReserveManageActivity.class);
    }
    
    public static ReserveManageActivity_Router.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ReserveManageActivity_Router.IntentBuilder(fragment, com.oblabex.partner.business.reserve.view.ReserveManageActivity.class);
    }

    public static class IntentBuilder extends BaseIntentBuilder<ReserveManageActivity_Router.IntentBuilder> {

        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }
        
        public IntentBuilder(android.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }
        
        public IntentBuilder(android.support.v4.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }
    }

}
