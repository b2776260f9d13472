/*
 * Carries the activity's four launch values. IntentBuilder writes them as intent extras under the
 * EXTRA_ keys, and bind reads the same keys from a Bundle back into the activity's fields. Callers
 * start with one of the intent factories, chain the with methods and call navigate, as the renter
 * adapter does.
 */
package com.oblabex.parnter.lease.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RenterOperateActivity_Router implements Injector {

  public static final String EXTRA_LIVEPEOPLEID = "livePeopleId";

  public static final String EXTRA_OPERATION = "operation";

  public static final String EXTRA_SIGNEDORDERID = "signedOrderId";

  public static final String EXTRA_STATUS = "status";

  /**
   * Assigns a field only when its key is present, so a missing operation or status keeps the int
   * default 0, which the activity treats as add mode; a null bundle leaves all four fields
   * untouched.
   */
  @Override
  public void bind(Object obj, Bundle bundle) {
    RenterOperateActivity ui = (RenterOperateActivity) obj;
    if (bundle != null) {

      if (bundle.containsKey(EXTRA_SIGNEDORDERID)) {
        ui.signedOrderId = bundle.getString(EXTRA_SIGNEDORDERID);
      }

      if (bundle.containsKey(EXTRA_LIVEPEOPLEID)) {
        ui.livePeopleId = bundle.getString(EXTRA_LIVEPEOPLEID);
      }

      if (bundle.containsKey(EXTRA_OPERATION)) {
        ui.operation = bundle.getInt(EXTRA_OPERATION);
      }

      if (bundle.containsKey(EXTRA_STATUS)) {
        ui.status = bundle.getInt(EXTRA_STATUS);
      }

    }
  }

  /**
   * The three constructors accept a Context, a platform Fragment or an AndroidX Fragment as the
   * launch source.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

    public IntentBuilder(Context context, Class<?> clazz) {
      super(context, clazz);
    }

    public IntentBuilder(Fragment fragment, Class<?> clazz) {
      super(fragment, clazz);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> clazz) {
      super(fragment, clazz);
    }

    /**
     * Each with method stores one extra and returns this for chaining; ids go through withString
     * and ints through withInt, matching getString and getInt in bind.
     */
    public IntentBuilder withSignedOrderId(java.lang.String value) {
      super.withString(EXTRA_SIGNEDORDERID,value);
      return this;
    }

    public IntentBuilder withLivePeopleId(java.lang.String value) {
      super.withString(EXTRA_LIVEPEOPLEID,value);
      return this;
    }

    public IntentBuilder withOperation(int value) {
      super.withInt(EXTRA_OPERATION,value);
      return this;
    }

    public IntentBuilder withStatus(int value) {
      super.withInt(EXTRA_STATUS,value);
      return this;
    }

  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, RenterOperateActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, RenterOperateActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, RenterOperateActivity.class);
  }

}
