/*
 * Moves SetPasswordActivity's launch parameters through intent extras. The static intent factories
 * return an IntentBuilder whose setters store actionMethod, phone and userType under the EXTRA_
 * keys. bind copies those extras back into the matching activity fields.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SetPasswordActivity_Router implements Injector {

    /**
     * Each key equals the name of the activity field it fills, and the same key is used by the
     * builder setter and by bind.
     */
    public  final static String EXTRA_ACTIONMETHOD = "actionMethod";
    public  final static String EXTRA_PHONE = "phone";
    public  final static String EXTRA_USERTYPE = "userType";

    // static Method
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SetPasswordActivity.class);
    }
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SetPasswordActivity.class);
    }
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SetPasswordActivity.class);
    }

    // instance Method
    @Override
    public void bind(Object target, Bundle source) {
        SetPasswordActivity t = ((SetPasswordActivity) target);
        if (source != null) {
            if (source.containsKey(EXTRA_ACTIONMETHOD)) {
                t.actionMethod = source.getInt(EXTRA_ACTIONMETHOD);
            }
            if (source.containsKey(EXTRA_PHONE)) {
                t.phone = source.getString(EXTRA_PHONE);
            }
            if (source.containsKey(EXTRA_USERTYPE)) {
                t.userType = source.getInt(EXTRA_USERTYPE);
            }
        }
    }

    // static inner Class
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> intentClass) {
            super(context, intentClass);
        }

        public IntentBuilder(Fragment fragment, Class<?> intentClass) {
            super(fragment, intentClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> intentClass) {
            super(fragment, intentClass);
        }

          /**
           * Each setter returns the builder so calls chain, as in
           * intent(context).setActionMethod(3).setPhone(p).
           */
          public IntentBuilder setActionMethod(int actionMethod) {
        super.withInt(EXTRA_ACTIONMETHOD, actionMethod);
        return this;
    }
          public IntentBuilder setPhone(String phone) {
        super.withString(EXTRA_PHONE, phone);
        return this;
    }
          public IntentBuilder setUserType(int userType) {
        super.withInt(EXTRA_USERTYPE, userType);
        return this;
    }

    }
}
