/*
 * Moves the detail screen's title, deviceType and bill through intent extras: the builder writes
 * them, and bind reads them back into the activity's fields. The bill travels as a Gson JSON
 * string under EXTRA_BILL, so the activity gets a new BillBean decoded from that text rather than
 * the caller's object. Each key is read only when present, and otherwise the field keeps its
 * default.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.sdm.data.model.BillBean;

public class SDMBillDetailActivity_Router implements Injector {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BILL = "bill";
    public static final String EXTRA_DEVICETYPE = "deviceType";

    @Override
    public void bind(Object target, Bundle bundle) {
        SDMBillDetailActivity host = (SDMBillDetailActivity) target;
        if (bundle != null) {
            // Each key is checked on its own, so a caller may set any subset of the three extras.
            if (bundle.containsKey(EXTRA_TITLE)) {
                host.title = bundle.getString(EXTRA_TITLE);
            }
            if (bundle.containsKey(EXTRA_DEVICETYPE)) {
                host.deviceType = bundle.getInt(EXTRA_DEVICETYPE);
            }
            if (bundle.containsKey(EXTRA_BILL)) {
                // Decodes the JSON written by setBill; both sides use a default Gson, so the
                // encoding and decoding settings match.
                host.bill = new Gson().fromJson(bundle.getString(EXTRA_BILL), BillBean.class);
            }
        }
    }



    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMBillDetailActivity.class);
    }




    /**
     * The constructors accept a Context, a platform Fragment or an AndroidX Fragment, and the
     * setters chain by returning this.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        
        public IntentBuilder setTitle(String title){
            super.withString(EXTRA_TITLE, title);
            return this;
        }

        
        public IntentBuilder setDeviceType(int deviceType){
            super.withInt(EXTRA_DEVICETYPE, deviceType);
            return this;
        }

        
        /**
         * Turns the bill into JSON so it fits a String extra, which bind decodes back into a
         * BillBean.
         */
        public IntentBuilder setBill(BillBean bill){
            super.withString(EXTRA_BILL, new Gson().toJson(bill));
            return this;
        }

        public IntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

    }

    
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillDetailActivity.class);
    }



    
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillDetailActivity.class);
    }


}
