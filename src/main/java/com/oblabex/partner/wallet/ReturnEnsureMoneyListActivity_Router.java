package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * Opens the package list page. No extras are passed, so bind does nothing.
 */
public class ReturnEnsureMoneyListActivity_Router implements Injector {
    /**
     * Builds the intent that opens this page.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        /**
         * Constructs an IntentBuilder for ActivityBuilder class.
         *
         * @param srcActivity The source Activity to go.
         * @param destClass   The destination Class to go.
         */
        public IntentBuilder(Context srcActivity, Class destClass) {
            // The three constructors allow starting from a Context, a platform Fragment or an
            // androidx Fragment.
            super(srcActivity, destClass);
        }

        /**
         * Constructs an IntentBuilder for ActivityBuilder class.
         *
         * @param srcActivity The source Activity to go.
         * @param destClass   The destination Class to go.
         */
        public IntentBuilder(Fragment srcActivity, Class destClass) {
            super(srcActivity, destClass);
        }

        /**
         * Constructs an IntentBuilder for ActivityBuilder class.
         *
         * @param srcActivity The source Activity to go.
         * @param destClass   The destination Class to go.
         */
        public IntentBuilder(androidx.fragment.app.Fragment srcActivity, Class destClass) {
            super(srcActivity, destClass);
        }

    }


    /**
     * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyListActivity
     */
    public static IntentBuilder intent(Context target) {
        return new IntentBuilder(target, ReturnEnsureMoneyListActivity.class);
    }

    /**
     * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyListActivity
     */
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, ReturnEnsureMoneyListActivity.class);
    }

    /**
     * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyListActivity
     */
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        // Accepts an androidx Fragment, so the result of the launch is delivered to that fragment.
        return new IntentBuilder(fragment, ReturnEnsureMoneyListActivity.class);
    }

    /**
     * This page takes no parameters.
     */
    @Override
    public void bind(Object target, Bundle b) {
    }
}
