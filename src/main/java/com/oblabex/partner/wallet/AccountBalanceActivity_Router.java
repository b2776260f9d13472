/*
 * Router helpers for AccountBalanceActivity: bind copies an int tabIndex from the bundle it is
 * given into the activity, and the intent methods return builders that launch the activity from a
 * Context, a platform Fragment or an androidx Fragment.
 */
package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class AccountBalanceActivity_Router implements Injector {
    /**
     * Bundle key read by bind; its value becomes the tab position that setupTabs selects.
     */
    public static final String EXTRA_TABINDEX = "tabIndex";
    @Override
    public void bind(Object obj, Bundle savedInstanceState) {
            AccountBalanceActivity activity = (AccountBalanceActivity) obj;
        // With no bundle or no such key, the field keeps its default 0, the first tab.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TABINDEX)) {
            activity.tabIndex = savedInstanceState.getInt(EXTRA_TABINDEX);
        }
    }

    public static IntentBuilder intent(Context context) {
            return new IntentBuilder(context, AccountBalanceActivity.class);
        }

        public static IntentBuilder intent(Fragment fragment) {
            return new IntentBuilder(fragment, AccountBalanceActivity.class);
        }

        public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
            return new IntentBuilder(fragment, AccountBalanceActivity.class);
        }

        /**
         * One constructor per launch source, each passing straight to ActivityBuilder.
         */
        public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
            public IntentBuilder(Context context, Class cls) {
                super(context, cls);
            }
            public IntentBuilder(Fragment fragment, Class cls) {
                super(fragment, cls);
            }
            public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
                super(fragment, cls);
            }
        }
    }
