/*
 * Moves arguments into AddBillResultActivity through a Bundle. A caller builds an Intent with one
 * of the static intent methods and the IntentBuilder setters, which store strings under the EXTRA_
 * keys. On the receiving side, bind copies each key that is present into the activity's fields.
 * Both sides depend on the same key constants.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binding.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class AddBillResultActivity_Router implements RouteBinder {
    public static final String EXTRA_BILLINFO = "billInfo";
    public static final String EXTRA_BILLPRICE = "billPrice";
    public static final String EXTRA_STATUSDESC = "statusDesc";
    /**
     * Casts obj to AddBillResultActivity, so any other target throws ClassCastException. A null
     * bundle changes nothing, and a missing key leaves its field as it was.
     */
    @Override
    public void bind(Object obj, Bundle bundle) {
        AddBillResultActivity activity = (AddBillResultActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_BILLINFO)) {
                activity.billInfo = bundle.getString(EXTRA_BILLINFO);
            }
            if (bundle.containsKey(EXTRA_BILLPRICE)) {
                activity.billPrice = bundle.getString(EXTRA_BILLPRICE);
            }
            if (bundle.containsKey(EXTRA_STATUSDESC)) {
                // The statusDesc key fills the field named billStatus.
                activity.billStatus = bundle.getString(EXTRA_STATUSDESC);
            }
        }
    }

    /**
     * The three overloads differ only in what launches the screen: a Context, a platform Fragment
     * or a support Fragment.
     */
    public static IntentBuilder intent(Context activity){
        return new IntentBuilder(activity, AddBillResultActivity.class);
    }
    public static IntentBuilder intent(Fragment activity){
        return new IntentBuilder(activity, AddBillResultActivity.class);
    }
    public static IntentBuilder intent(android.support.v4.app.Fragment activity){
        return new IntentBuilder(activity, AddBillResultActivity.class);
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
        /**
         * Each setter returns the builder from putExtra, so setter calls can be chained.
         */
        public IntentBuilder setBillInfo(String billInfo){
            return super.putExtra(EXTRA_BILLINFO, billInfo);
        }
        public IntentBuilder setBillPrice(String billPrice){
            return super.putExtra(EXTRA_BILLPRICE, billPrice);
        }

    }
}
