/*
 * Moves the fee list into OrderSelectRentFeeActivity under the key "data". setRentIncludeFees
 * stores the list as a Serializable extra, and bind casts it back to
 * ArrayList<RentIncludeFeeBean>. The activity's finish uses the same key for its result, so a
 * caller can read the returned list with EXTRA_DATA.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

import java.util.ArrayList;

public class OrderSelectRentFeeActivity_Router implements Injector {

  /**
   * Shared between the launch extra and the result extra set in OrderSelectRentFeeActivity.finish.
   */
  public static final String EXTRA_DATA = "data";

  public static OrderSelectRentFeeIntentBuilder intent(Context context) {
    return new OrderSelectRentFeeIntentBuilder(context, OrderSelectRentFeeActivity.class);
  }

  public static OrderSelectRentFeeIntentBuilder intent(Fragment fragment) {
    return new OrderSelectRentFeeIntentBuilder(fragment, OrderSelectRentFeeActivity.class);
  }

  public static OrderSelectRentFeeIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new OrderSelectRentFeeIntentBuilder(fragment, OrderSelectRentFeeActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    OrderSelectRentFeeActivity source = (OrderSelectRentFeeActivity) target;

    if (bundle != null) {
      // The cast checks only that the value is an ArrayList. The element type is not checked here.
      if (bundle.containsKey(EXTRA_DATA)) {
        source.rentIncludeFees = (ArrayList<RentIncludeFeeBean>) bundle.getSerializable(EXTRA_DATA);
      }
    }
  }

  public static class OrderSelectRentFeeIntentBuilder extends ActivityBuilder<OrderSelectRentFeeIntentBuilder> {
    public OrderSelectRentFeeIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public OrderSelectRentFeeIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public OrderSelectRentFeeIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    /**
     * The list must be an ArrayList so it can travel as a Serializable and match the cast in bind.
     */
    public OrderSelectRentFeeIntentBuilder setRentIncludeFees(ArrayList<RentIncludeFeeBean> rentIncludeFees) {
      super.withSerializable(EXTRA_DATA, rentIncludeFees);
      return this;
    }
  }
}
