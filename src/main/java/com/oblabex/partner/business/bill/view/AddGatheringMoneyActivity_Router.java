/*
 * Passes bill arguments into AddGatheringMoneyActivity. Callers chain IntentBuilder setters that
 * store values under the EXTRA_ keys, and bind, run on the receiving side, copies each key that is
 * present into the activity's package-visible fields. Strings travel as strings, while the id list
 * and the amount travel as Serializable values and are cast back when read.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binding.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AddGatheringMoneyActivity_Router implements RouteBinder {
    public static final String EXTRA_BILLAMOUNT = "billAmount";
    public static final String EXTRA_BILLID = "billId";
    public static final String EXTRA_BILLIDS = "billIds";
    public static final String EXTRA_BILLSTARTDATE = "billStartDate";
    public static final String EXTRA_FINACHANNEL = "finaChannel";
    public static final String EXTRA_FINACHANNELNAME = "finaChannelName";
    /**
     * A null bundle or a missing key leaves the field unset. Because the activity calls toString
     * on billAmount, a launch without setBillAmount fails when the screen is built.
     */
    @Override
    public void bind(Object obj, Bundle bundle) {
        AddGatheringMoneyActivity activity = (AddGatheringMoneyActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_BILLID)) {
                activity.billId = bundle.getString(EXTRA_BILLID);
            }
            if (bundle.containsKey(EXTRA_BILLIDS)) {
                // The unchecked cast relies on the sender having stored an ArrayList of strings
                // under this key, as setBillIds does.
                activity.billIds = (ArrayList<String>) bundle.getSerializable(EXTRA_BILLIDS);
            }
            if (bundle.containsKey(EXTRA_BILLAMOUNT)) {
                // getSerializable returns Object, so this cast needs the value written by
                // setBillAmount; any other type throws ClassCastException.
                activity.billAmount = (BigDecimal) bundle.getSerializable(EXTRA_BILLAMOUNT);
            }
            if (bundle.containsKey(EXTRA_BILLSTARTDATE)) {
                activity.billStartDate = bundle.getString(EXTRA_BILLSTARTDATE);
            }
            if (bundle.containsKey(EXTRA_FINACHANNEL)) {
                activity.finaChannel = bundle.getString(EXTRA_FINACHANNEL);
            }
            if (bundle.containsKey(EXTRA_FINACHANNELNAME)) {
                activity.finaChannelName = bundle.getString(EXTRA_FINACHANNELNAME);
            }
        }
    }

    /**
     * All three overloads target the same activity and differ only in the launching Context,
     * platform Fragment or support Fragment.
     */
    public static IntentBuilder intent(Context activity){
        return new IntentBuilder(activity, AddGatheringMoneyActivity.class);
    }
    public static IntentBuilder intent(Fragment activity){
        return new IntentBuilder(activity, AddGatheringMoneyActivity.class);
    }
    public static IntentBuilder intent(android.support.v4.app.Fragment activity){
        return new IntentBuilder(activity, AddGatheringMoneyActivity.class);
    }


    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context activity, Class cls) {
            super(activity, cls);
        }

        public IntentBuilder(Fragment activity, Class cls) {
            super(activity, cls);
        }

        public IntentBuilder(android.support.v4.app.Fragment activity, Class cls) {
            super(activity, cls);
        }
        public IntentBuilder setBillId(String billId){
            return super.putExtra(EXTRA_BILLID, billId);
        }
        /**
         * The list goes out through putExtra and comes back through getSerializable in bind. The
         * activity turns a one-element list into billId.
         */
        public IntentBuilder setBillIds(ArrayList<String> billIds){
            return super.putExtra(EXTRA_BILLIDS, billIds);
        }
        public IntentBuilder setBillAmount(BigDecimal billAmount){
            return super.putExtra(EXTRA_BILLAMOUNT, billAmount);
        }
        public IntentBuilder setBillStartDate(String billStartDate){
            return super.putExtra(EXTRA_BILLSTARTDATE, billStartDate);
        }
        /**
         * A value that converts to an integer above zero puts the activity in repayment mode,
         * which locks the amount and the type.
         */
        public IntentBuilder setFinaChannel(String finaChannel){
            return super.putExtra(EXTRA_FINACHANNEL, finaChannel);
        }
        public IntentBuilder setFinaChannelName(String finaChannelName){
            return super.putExtra(EXTRA_FINACHANNELNAME, finaChannelName);
        }

    }
}
