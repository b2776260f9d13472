/*
 * Router glue for the lease detail screen. The intent methods build an IntentBuilder from a
 * Context or either Fragment type, and its setters store the id and invokePosition as string
 * extras. bind then copies those keys from the received bundle into the activity's signedOrderId
 * and tabIndex.
 */
package com.oblabex.partner.business.sale.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class LeaseDetailActivity_Router implements RouteBinder {
  public static final String EXTRA_ID = "id";

  public static final String EXTRA_INVOKEPOSITION = "invokePosition";

  @Override
  public void bind(Object target, Bundle aboutBundle) {
    LeaseDetailActivity actualTarget = (LeaseDetailActivity) target;
    // A null bundle or an absent key leaves the activity fields unchanged, so they keep their own
    // defaults.
    if (aboutBundle != null) {
      if (aboutBundle.containsKey("id")) {
        actualTarget.signedOrderId = aboutBundle.getString("id");
      }
      if (aboutBundle.containsKey("invokePosition")) {
        // invokePosition lands in tabIndex, still as a string.
        actualTarget.tabIndex = aboutBundle.getString("invokePosition");
      }
    }
  }

  public static LeaseDetailActivity_Router.IntentBuilder intent(Context context) {
    return new LeaseDetailActivity_Router.IntentBuilder(context, LeaseDetailActivity.class);
  }

  public static LeaseDetailActivity_Router.IntentBuilder intent(Fragment fragment) {
    return new LeaseDetailActivity_Router.IntentBuilder(fragment, LeaseDetailActivity.class);
  }

  /**
   * Overload for support-library fragments, alongside the platform Fragment one above.
   */
  public static LeaseDetailActivity_Router.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new LeaseDetailActivity_Router.IntentBuilder(fragment, LeaseDetailActivity.class);
  }

  public static class IntentBuilder extends BaseIntentBuilder<LeaseDetailActivity_Router.IntentBuilder> {
    public IntentBuilder(Context context, Class targetClass) {
      super(context, targetClass);
    }

    public IntentBuilder(Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    /**
     * Each setter returns the builder so calls chain, e.g.
     * intent(ctx).setId("12").setInvokePosition("1").
     */
    public LeaseDetailActivity_Router.IntentBuilder setId(String id) {
      return super.putExtra("id", id);
    }

    public LeaseDetailActivity_Router.IntentBuilder setInvokePosition(String invokePosition) {
      return super.putExtra("invokePosition", invokePosition);
    }
  }
}
