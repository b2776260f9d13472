/*
 * Builds launch intents for the branch list screen and copies its two string extras back into it.
 * Each with method stores one value under its key; bind, reached through Router.inject, copies a
 * value only when its key is present, so a missing extra leaves the field null.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BankCardBranchActivity_Router implements Injector {

    public static final String EXTRA_BANKCODE = "bankCode";
    public static final String EXTRA_CITYCODE = "cityCode";

    public static class BankCardBranchIntentBuilder extends ActivityBuilder<BankCardBranchIntentBuilder> {
        public BankCardBranchIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public BankCardBranchIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BankCardBranchIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Both with methods return the builder, so bank and city can be chained before the screen
         * is started.
         */
        public BankCardBranchIntentBuilder withBankCode(String bankCode) {
            super.withString(EXTRA_BANKCODE, bankCode);
            return this;
        }

        public BankCardBranchIntentBuilder withCityCode(String cityCode) {
            super.withString(EXTRA_CITYCODE, cityCode);
            return this;
        }

    }

    @Override
    public void bind(Object target, Bundle extrasBundle) {
        BankCardBranchActivity _self = (BankCardBranchActivity) target;
        // A missing bundle leaves both codes null, and the first load then runs with null codes.
        if (extrasBundle == null) return;
        // Each key is checked on its own, so a caller that sets only one code leaves the other
        // null.
        if (extrasBundle.containsKey(EXTRA_BANKCODE)) _self.bankCode = extrasBundle.getString(EXTRA_BANKCODE);
        if (extrasBundle.containsKey(EXTRA_CITYCODE)) _self.cityCode = extrasBundle.getString(EXTRA_CITYCODE);
    }

    public static BankCardBranchIntentBuilder intent(Context context) {
		return new BankCardBranchIntentBuilder(context, BankCardBranchActivity.class);
	}

    public static BankCardBranchIntentBuilder intent(Fragment fragment) {
		return new BankCardBranchIntentBuilder(fragment, BankCardBranchActivity.class);
	}

    public static BankCardBranchIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new BankCardBranchIntentBuilder(fragment, BankCardBranchActivity.class);
	}

}
