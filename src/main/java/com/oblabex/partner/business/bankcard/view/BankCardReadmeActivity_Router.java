/*
 * Builds launch intents for BankCardReadmeActivity and copies their extras back onto its fields.
 * The builder writes bizType and holderInfo under the same keys that bind later reads, so a launch
 * through withBizType and withHolderInfo sets both fields. isNeedBranch has no builder method here
 * and is read only when the bundle holds it.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;

public class BankCardReadmeActivity_Router implements Injector {
    public static BankCardReadmeActivity_Router.BankCardReadmeIntentBuilder intent(Context context) {
        return new BankCardReadmeIntentBuilder(context, BankCardReadmeActivity.class);
    }

    public static BankCardReadmeActivity_Router.BankCardReadmeIntentBuilder intent(Fragment fragment) {
        return new BankCardReadmeIntentBuilder(fragment, BankCardReadmeActivity.class);
    }

    public static BankCardReadmeActivity_Router.BankCardReadmeIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new BankCardReadmeIntentBuilder(supportFragment, BankCardReadmeActivity.class);
    }

    public static class BankCardReadmeIntentBuilder extends ActivityBuilder<BankCardReadmeActivity_Router.BankCardReadmeIntentBuilder> {
        public BankCardReadmeIntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public BankCardReadmeIntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public BankCardReadmeIntentBuilder(androidx.fragment.app.Fragment supportFragment, Class cls) {
            super(supportFragment, cls);
        }

        public BankCardReadmeIntentBuilder withHolderInfo(BankCardHolderInfo holderInfo) {
            // The literal key equals EXTRA_HOLDERINFO, so bind finds the value; holderInfo travels
            // as a Serializable.
            super.withSerializable("holderInfo", holderInfo);
            return this;
        }

        public BankCardReadmeIntentBuilder withBizType(int bizType) {
            super.withInt(EXTRA_BIZTYPE, bizType);
            return this;
        }
    }

    public static final String EXTRA_BIZTYPE = "bizType";
    public static final String EXTRA_ISNEEDBRANCH = "isNeedBranch";
    public static final String EXTRA_HOLDERINFO = "holderInfo";

    @Override
    public void bind(Object obj, Bundle bundle) {
        BankCardReadmeActivity autowiredTarget = (BankCardReadmeActivity) obj;
        // A null bundle leaves every field as it was, and each key is checked before it is read,
        // so an absent bizType keeps the default 0 instead of being overwritten.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_BIZTYPE)) {
                autowiredTarget.bizType = bundle.getInt(EXTRA_BIZTYPE);
            }
            if (bundle.containsKey(EXTRA_ISNEEDBRANCH)) {
                autowiredTarget.needBranch = bundle.getBoolean(EXTRA_ISNEEDBRANCH);
            }
            if (bundle.containsKey(EXTRA_HOLDERINFO)) {
                // The cast expects the Serializable under this key to be a BankCardHolderInfo; any
                // other type there throws ClassCastException.
                autowiredTarget.holderInfo = (BankCardHolderInfo) bundle.getSerializable(EXTRA_HOLDERINFO);
            }
        }
    }
}
