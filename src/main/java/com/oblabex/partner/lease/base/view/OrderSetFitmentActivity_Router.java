/*
 * Moves the furniture list into OrderSetFitmentActivity under the key "data". setFitments stores
 * the list as a Serializable extra, and bind casts it back to ArrayList<FitmentBean>. The
 * activity's finish returns its filtered list under the same key, so a caller can read the result
 * with EXTRA_DATA.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.base.data.model.FitmentBean;

import java.util.ArrayList;

public class OrderSetFitmentActivity_Router implements Injector {

  /**
   * Used both for the launch extra and for the result the activity returns.
   */
  public static final String EXTRA_DATA = "data";

  public static OrderSetFitmentIntentBuilder intent(Context context) {
    return new OrderSetFitmentIntentBuilder(context, OrderSetFitmentActivity.class);
  }

  public static OrderSetFitmentIntentBuilder intent(Fragment fragment) {
    return new OrderSetFitmentIntentBuilder(fragment, OrderSetFitmentActivity.class);
  }

  public static OrderSetFitmentIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new OrderSetFitmentIntentBuilder(fragment, OrderSetFitmentActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    OrderSetFitmentActivity source = (OrderSetFitmentActivity) target;

    if (bundle != null) {
      if (bundle.containsKey(EXTRA_DATA)) {
        // The cast checks only that the value is an ArrayList. The element type is not checked
        // here.
        source.fitments = (ArrayList<FitmentBean>) bundle.getSerializable(EXTRA_DATA);
      }
    }
  }

  public static class OrderSetFitmentIntentBuilder extends ActivityBuilder<OrderSetFitmentIntentBuilder> {
    public OrderSetFitmentIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public OrderSetFitmentIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public OrderSetFitmentIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    /**
     * Requires an ArrayList so the list can travel as a Serializable and match the cast in bind.
     */
    public OrderSetFitmentIntentBuilder setFitments(ArrayList<FitmentBean> fitments) {
      super.withSerializable(EXTRA_DATA, fitments);
      return this;
    }
  }
}
