/*
 * Carries the payment form's entry values between screens. The static intent methods return an
 * IntentBuilder whose with* methods put each value under one of the EXTRA_ keys, and bind reads
 * those keys back into the activity's fields. The key strings match the target field names, so a
 * builder call and its bind branch must use the same constant. String values travel as plain
 * strings, while the bill id list and the BigDecimal amount travel as Serializable and are cast
 * back when read.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Extras Injector.
 */
public class AddGatheringMoneyActivity_Router implements Injector {
    /**
     * Each key is shared by one with* method and one branch of bind; renaming a key on only one
     * side would leave the field null.
     */
    public static final String EXTRA_BILLAMOUNT = "billAmount";

    public static final String EXTRA_BILLIDS = "billIds";

    public static final String EXTRA_BILLSTARTDATE = "billStartDate";

    public static final String EXTRA_FINACHANNEL = "finaChannel";

    public static final String EXTRA_FINACHANNELNAME = "finaChannelName";

    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";

    @Override
    public void bind(Object target, Bundle state) {
        AddGatheringMoneyActivity instance = (AddGatheringMoneyActivity)target;

        // A null bundle leaves every field untouched. Each key is read only when present, so an
        // omitted extra keeps the field's previous value instead of clearing it.
        if (state != null) {
            if (state.containsKey(EXTRA_SIGNEDORDERID)) {
                instance.signedOrderId = state.getString(EXTRA_SIGNEDORDERID);
            }

            if (state.containsKey(EXTRA_BILLIDS)) {
                // Unchecked casts: the values must have been stored as ArrayList<String> and
                // BigDecimal, as withBillIds and withBillAmount store them.
                instance.billIds = (ArrayList<String>) state.getSerializable(EXTRA_BILLIDS);
            }

            if (state.containsKey(EXTRA_BILLAMOUNT)) {
                instance.billAmount = (BigDecimal) state.getSerializable(EXTRA_BILLAMOUNT);
            }

            if (state.containsKey(EXTRA_BILLSTARTDATE)) {
                instance.billStartDate = state.getString(EXTRA_BILLSTARTDATE);
            }

            if (state.containsKey(EXTRA_FINACHANNEL)) {
                instance.finaChannel = state.getString(EXTRA_FINACHANNEL);
            }

            if (state.containsKey(EXTRA_FINACHANNELNAME)) {
                instance.finaChannelName = state.getString(EXTRA_FINACHANNELNAME);
            }

        }
    }

    /**
     * Three overloads start a builder from a context, a platform fragment or an androidx fragment,
     * and all of them target AddGatheringMoneyActivity.
     */
    public static AddGatheringMoneyActivity_Router.IntentBuilder intent(Context context) {
        return new AddGatheringMoneyActivity_Router.IntentBuilder(context, AddGatheringMoneyActivity.class);
    }

    public static AddGatheringMoneyActivity_Router.IntentBuilder intent(Fragment fragment) {
        return new AddGatheringMoneyActivity_Router.IntentBuilder(fragment, AddGatheringMoneyActivity.class);
    }

    public static AddGatheringMoneyActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new AddGatheringMoneyActivity_Router.IntentBuilder(fragment, AddGatheringMoneyActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<AddGatheringMoneyActivity_Router.IntentBuilder> {

        public IntentBuilder(Context context, Class<?> targetClass) {
            super(context, targetClass)
        ;
        }

        public IntentBuilder(Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass)
        ;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass)
        ;
        }

        /**
         * Each with* method returns the same builder, so calls can be chained before navigate.
         */
        public AddGatheringMoneyActivity_Router.IntentBuilder withSignedOrderId(String signedOrderId) {
            super.withString(EXTRA_SIGNEDORDERID, signedOrderId);
            return this;
        }
        public AddGatheringMoneyActivity_Router.IntentBuilder withBillIds(ArrayList<String> billIds) {
            super.withSerializable(EXTRA_BILLIDS, billIds);
            return this;
        }
        public AddGatheringMoneyActivity_Router.IntentBuilder withBillAmount(BigDecimal billAmount) {
            super.withSerializable(EXTRA_BILLAMOUNT, billAmount);
            return this;
        }
        public AddGatheringMoneyActivity_Router.IntentBuilder withBillStartDate(String billStartDate) {
            super.withString(EXTRA_BILLSTARTDATE, billStartDate);
            return this;
        }
        public AddGatheringMoneyActivity_Router.IntentBuilder withFinaChannel(String finaChannel) {
            super.withString(EXTRA_FINACHANNEL, finaChannel);
            return this;
        }
        public AddGatheringMoneyActivity_Router.IntentBuilder withFinaChannelName(String finaChannelName) {
            super.withString(EXTRA_FINACHANNELNAME, finaChannelName);
            return this;
        }
    }
}
