/*
 * Carries launch data into SDMBillSelectDateActivity. IntentBuilder stores a device type and a
 * bill list as extras, and bind later reads them back into the activity's fields under the same
 * keys. The builders can be started from a Context, a platform Fragment or an androidx Fragment.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

import java.util.ArrayList;

public class SDMBillSelectDateActivity_Router implements Injector {
  /**
   * These keys must match the literals used in putDeviceType and putBills, which repeat the same
   * strings.
   */
  public static final String EXTRA_DEVICETYPE = "deviceType";

  public static final String EXTRA_BILLS = "bills";

  @Override
  public void bind(Object o, Bundle bundle) {
    SDMBillSelectDateActivity target = (SDMBillSelectDateActivity) o;
    // A null bundle, or a missing key, leaves the field at its default value of 0 or null.
    if (bundle != null) {
      if (bundle.containsKey(EXTRA_DEVICETYPE)) {
        target.deviceType = bundle.getInt(EXTRA_DEVICETYPE);
      }
      if (bundle.containsKey(EXTRA_BILLS)) {
        // An unchecked cast, which relies on putBills having stored an ArrayList of WegBillBean
        // under this key.
        target.bills = (ArrayList<com.oblabex.partner.sdm.data.model.WegBillBean>) bundle.getSerializable(EXTRA_BILLS);
      }
    }
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, SDMBillSelectDateActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, SDMBillSelectDateActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, SDMBillSelectDateActivity.class);
  }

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
     * Each put method returns this so calls can be chained.
     */
    public IntentBuilder putDeviceType(int deviceType) {
      super.withInt("deviceType", deviceType);
      return this;
    }

    public IntentBuilder putBills(ArrayList<com.oblabex.partner.sdm.data.model.WegBillBean> bills) {
      super.withSerializable("bills", bills);
      return this;
    }
  }
}
