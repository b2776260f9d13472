/*
 * Carries an OrderRenterInfoBean into OrderRenterInfoActivity through intent extras. The intent
 * builders store the bean as a Serializable under EXTRA_ORDERRENTERINFO. bind, the Injector side,
 * reads the same key back into the activity's renterInfo field.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;

public class OrderRenterInfoActivity_Router implements Injector {
	/**
	 * Must stay equal to the literal key that bind reads.
	 */
	public static final String EXTRA_ORDERRENTERINFO = "orderRenterInfo";
	
	@Override
	public void bind(Object activity, Bundle bundle) {
		OrderRenterInfoActivity target = (OrderRenterInfoActivity) activity;
		// A missing bundle or key leaves renterInfo as it was, which is null on a fresh activity.
		if (null != bundle && bundle.containsKey("orderRenterInfo")) {
			target.renterInfo = (OrderRenterInfoBean) bundle.getSerializable("orderRenterInfo");
		}
	}
	
	
	/**
	 * Three overloads allow launching from a Context, a platform Fragment or an AndroidX Fragment.
	 * Each one targets the same activity.
	 */
	public static RenterInfoIntentBuilder intent(Context context) {
        return new RenterInfoIntentBuilder(context, OrderRenterInfoActivity.class);
    }
    
    public static RenterInfoIntentBuilder intent(Fragment fragment) {
        return new RenterInfoIntentBuilder(fragment, OrderRenterInfoActivity.class);
    }
    
    public static RenterInfoIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RenterInfoIntentBuilder(fragment, OrderRenterInfoActivity.class);
    }
	
	public static class RenterInfoIntentBuilder extends ActivityBuilder<RenterInfoIntentBuilder> {

        public RenterInfoIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public RenterInfoIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }
        
        public RenterInfoIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Returns this so the call can be chained with the other ActivityBuilder settings.
         */
        public RenterInfoIntentBuilder withOrderRenterInfo(OrderRenterInfoBean data) {
            super.withSerializable(EXTRA_ORDERRENTERINFO, data);
            return this;
        }
	}
}
