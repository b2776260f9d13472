/*
 * Passes the two launch arguments of OrderSaleInfoActivity. OrderSaleInfoIntentBuilder stores
 * signType as an int and signedOrderId as a string under the keys below. bind copies them back
 * into the activity fields of the same names, which OrderSaleInfoActivity.init reads to choose
 * what to load.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class OrderSaleInfoActivity_Router implements Injector {

  /**
   * bind reads exactly these keys, so a setter and its bind branch must keep the same constant.
   */
  public static final String EXTRA_SIGNTYPE = "signType";
  public static final String EXTRA_SIGNEDORDERID = "signedOrderId";

  public static OrderSaleInfoIntentBuilder intent(Context context) {
    return new OrderSaleInfoIntentBuilder(context, OrderSaleInfoActivity.class);
  }

  public static OrderSaleInfoIntentBuilder intent(Fragment fragment) {
    return new OrderSaleInfoIntentBuilder(fragment, OrderSaleInfoActivity.class);
  }

  public static OrderSaleInfoIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new OrderSaleInfoIntentBuilder(fragment, OrderSaleInfoActivity.class);
  }

  /**
   * bind casts target to OrderSaleInfoActivity. A null bundle changes nothing.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
    OrderSaleInfoActivity source = (OrderSaleInfoActivity) target;

    if (bundle != null) {
      // When both keys are absent, signType stays 0 and signedOrderId stays null. init then takes
      // its non-3 branch and passes a null order id to the presenter.
      if (bundle.containsKey(EXTRA_SIGNTYPE)) {
        source.signType = bundle.getInt(EXTRA_SIGNTYPE);
      }
      if (bundle.containsKey(EXTRA_SIGNEDORDERID)) {
        source.signedOrderId = bundle.getString(EXTRA_SIGNEDORDERID);
      }
    }
  }

  public static class OrderSaleInfoIntentBuilder extends ActivityBuilder<OrderSaleInfoIntentBuilder> {
    public OrderSaleInfoIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public OrderSaleInfoIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public OrderSaleInfoIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    /**
     * Stored with withInt to match the getInt read in bind. Returns this for chaining.
     */
    public OrderSaleInfoIntentBuilder setSignType(int signType) {
      super.withInt(EXTRA_SIGNTYPE, signType);
      return this;
    }

    public OrderSaleInfoIntentBuilder setSignedOrderId(String signedOrderId) {
      super.withString(EXTRA_SIGNEDORDERID, signedOrderId);
      return this;
    }
  }
}
