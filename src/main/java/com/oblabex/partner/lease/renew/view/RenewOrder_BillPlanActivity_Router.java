/*
 * Connects RenewOrder_BillPlanActivity to the garmetor router. Its only extra is the full
 * RenewOrderInfo, stored as a Serializable under "orderInfo" by the builder and read back into the
 * activity's orderInfo field by bind. The static intent methods start navigation from a Context, a
 * support Fragment or a platform Fragment.
 */
package com.oblabex.partner.lease.renew.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

public class RenewOrder_BillPlanActivity_Router implements Injector {
  public static final java.lang.String EXTRA_ORDERINFO = "orderInfo";

  @Override
  public void bind(Object object, Bundle bundle) {
    RenewOrder_BillPlanActivity target = (RenewOrder_BillPlanActivity) object;
    // A null bundle or a missing key leaves target.orderInfo unchanged, which leads the activity
    // to skip its setup in init.
    if (bundle != null && bundle.containsKey(EXTRA_ORDERINFO)) {
      target.orderInfo = (RenewOrderInfo) bundle.getSerializable(EXTRA_ORDERINFO);
    }
  }

  public static BillPlanIntentBuilder intent(Context context) {
    return new BillPlanIntentBuilder(context, RenewOrder_BillPlanActivity.class);
  }

  public static BillPlanIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
    return new BillPlanIntentBuilder(supportFragment, RenewOrder_BillPlanActivity.class);
  }

  public static BillPlanIntentBuilder intent(android.app.Fragment fragment) {
    return new BillPlanIntentBuilder(fragment, RenewOrder_BillPlanActivity.class);
  }

  public static class BillPlanIntentBuilder extends ActivityBuilder<BillPlanIntentBuilder> {
    public BillPlanIntentBuilder(Context context,    Class cls) {
      super(context, cls);
    }

    public BillPlanIntentBuilder(androidx.fragment.app.Fragment supportFragment,    Class cls) {
      super(supportFragment, cls);
    }

    public BillPlanIntentBuilder(android.app.Fragment fragment,    Class cls) {
      super(fragment, cls);
    }

    /**
     * The whole object graph goes into the intent, so every object it references must itself be
     * Serializable for the bundle to be written.
     */
    public BillPlanIntentBuilder setOrderInfo(RenewOrderInfo orderInfo) {
      super.withSerializable(EXTRA_ORDERINFO, orderInfo);
      return this;
    }
  }

}
