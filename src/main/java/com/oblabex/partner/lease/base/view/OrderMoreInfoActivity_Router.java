/*
 * Builds launch intents for OrderMoreInfoActivity and injects their extras back into it. The
 * static intent overloads create a Builder from a Context, a platform Fragment or an AndroidX
 * Fragment. withOrderMoreInfo stores the bean as a Serializable extra, and bind reads it back into
 * the activity's package-private field when Router.inject runs.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;

public class OrderMoreInfoActivity_Router implements Injector {
  /**
   * The builder and bind share this key, so it must stay identical in both for the bean to arrive.
   */
  public static final String EXTRA_ORDERMOREINFO = "orderMoreInfo";

  public static Builder intent(Context context) {
    return new Builder(context, OrderMoreInfoActivity.class);
  }

  public static Builder intent(Fragment fragment) {
    return new Builder(fragment, OrderMoreInfoActivity.class);
  }

  public static Builder intent(androidx.fragment.app.Fragment fragment) {
    return new Builder(fragment, OrderMoreInfoActivity.class);
  }

  public static class Builder extends ActivityBuilder<Builder> {

    public Builder(Context context, Class targetClass) {
      super(context, targetClass);
    }

    public Builder(Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    public Builder(androidx.fragment.app.Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    public Builder withOrderMoreInfo(OrderMoreInfoBean orderMoreInfo) {
      super.withSerializable(EXTRA_ORDERMOREINFO, orderMoreInfo);
      return this;
    }
  }

  @Override
  public void bind(Object target, Bundle data) {
    OrderMoreInfoActivity injectTarget = (OrderMoreInfoActivity) target;
    // A null bundle or a missing key leaves the field as it was, which is null on a fresh
    // activity. A value of another type under this key fails the cast.
    if (data != null) {
      if (data.containsKey(EXTRA_ORDERMOREINFO)) {
        injectTarget.orderMoreInfo = (OrderMoreInfoBean) data.getSerializable(EXTRA_ORDERMOREINFO);
      }
    }
  }
}
