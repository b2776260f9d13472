/*
 * Carries the order id and remark text into ReserveDetailsRemarkActivity through the intent extras
 * "id" and "content". bind copies each extra that is present to orderId and remark. The builders
 * add the extras through withId and withContent, and the detail screen's type 10 row sets both.
 * Keys on both sides must match the EXTRA_ constants.
 */
package com.oblabex.partner.reserve.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ReserveDetailsRemarkActivity_Router implements Injector {
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ID = "id";

    @Override
    public void bind(Object target, Bundle extras) {
        // target must be a ReserveDetailsRemarkActivity, or the cast throws ClassCastException.
        ReserveDetailsRemarkActivity substitute = (ReserveDetailsRemarkActivity)target;
        if(extras != null) {
            String value;
            // Each key is checked separately, so a missing one leaves its own field unchanged
            // while the other is still copied.
            if(extras.containsKey("id")) {
                value = extras.getString("id");
                substitute.orderId = value;
            }

            // A null content leaves the edit field empty once setupViews calls setText.
            if(extras.containsKey("content")) {
                value = extras.getString("content");
                substitute.remark = value;
            }

        }
    }

    public static ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder intent(Context context) {
        return new ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder(context, ReserveDetailsRemarkActivity.class);
    }

    public static ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder intent(Fragment fragment) {
        return new ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder(fragment, ReserveDetailsRemarkActivity.class);
    }

    public static ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder(fragment, ReserveDetailsRemarkActivity.class);
    }

    /**
     * Typed on itself so that inherited builder methods chain back to this type.
     */
    public static class ReserveDetailsRemarkIntentBuilder extends ActivityBuilder<ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder> {
        public ReserveDetailsRemarkIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public ReserveDetailsRemarkIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public ReserveDetailsRemarkIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Writes its own key and returns this, so it can be called before or after withId.
         */
        public ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder withContent(String content) {
            super.withString("content", content);
            return this;
        }

        /**
         * Stores id under the key that bind reads into orderId.
         */
        public ReserveDetailsRemarkActivity_Router.ReserveDetailsRemarkIntentBuilder withId(String id) {
            super.withString("id", id);
            return this;
        }
    }
}
