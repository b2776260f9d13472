/*
 * Carries the postponement screen's launch arguments through intent extras. The static intent
 * methods create an IntentBuilder for a Context, a framework Fragment or a support Fragment. The
 * builder's setters put each argument under one of the EXTRA_ keys, and bind later reads the same
 * keys back into a BillPostponedActivity's fields. The key strings must therefore stay identical
 * between the setters and bind, and each value's type must match the getter bind uses.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class BillPostponedActivity_Router implements RouteBinder {

  /**
   * 合同Id
   */
  public static final String EXTRA_SIGNEDORDERID = "signedOrderId";

  /**
   * 账单Id
   */
  public static final String EXTRA_BILLID = "billId";

  /**
   * 账单起始日期
   */
  public static final String EXTRA_BILLSTARTDATE = "billStartDate";

  /**
   * 账单截止日期
   */
  public static final String EXTRA_BILLENDDATE = "billEndDate";

  /**
   * 账单应收款日
   */
  public static final String EXTRA_BILLDEADLINE = "billDeadLine";

  /**
   * Read back with getInt, so it must be put as an int. When it is absent, the activity's field
   * stays at 0, which disables period selection there.
   */
  public static final String EXTRA_BILLOPTTYPE = "billOptType";

  @Override
  public void bind(Object object, Bundle extras) {
    // object must be a BillPostponedActivity, or the cast throws ClassCastException.
    BillPostponedActivity target = (BillPostponedActivity) object;
    // Null extras assign nothing. Each key is copied only when present, so a missing extra leaves
    // the target field at its current value instead of writing null.
    if (extras != null) {
      if (extras.containsKey(EXTRA_SIGNEDORDERID)) {
        target.signedOrderId = extras.getString(EXTRA_SIGNEDORDERID);
      }
      if (extras.containsKey(EXTRA_BILLID)) {
        target.billId = extras.getString(EXTRA_BILLID);
      }
      if (extras.containsKey(EXTRA_BILLSTARTDATE)) {
        target.billStartDate = extras.getString(EXTRA_BILLSTARTDATE);
      }
      if (extras.containsKey(EXTRA_BILLENDDATE)) {
        target.billEndDate = extras.getString(EXTRA_BILLENDDATE);
      }
      if (extras.containsKey(EXTRA_BILLDEADLINE)) {
        target.billDeadLine = extras.getString(EXTRA_BILLDEADLINE);
      }
      if (extras.containsKey(EXTRA_BILLOPTTYPE)) {
        target.billOptType = extras.getInt(EXTRA_BILLOPTTYPE);
      }
    }
  }

  /**
   * Entry points that always target BillPostponedActivity. The overloads differ only in what the
   * builder is started from.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, BillPostponedActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, BillPostponedActivity.class);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, BillPostponedActivity.class);
  }

  /**
   * Each setter returns super.putExtra's result, typed as IntentBuilder through the generic self
   * type, so setter calls can be chained.
   */
  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class<?> clazz) {
      super(context, clazz);
    }

    public IntentBuilder(Fragment fragment, Class<?> clazz) {
      super(fragment, clazz);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
      super(fragment, clazz);
    }

    /**
     * 合同Id
     */
    public IntentBuilder setSignedOrderId(String signedOrderId) {
      return super.putExtra(EXTRA_SIGNEDORDERID, signedOrderId);
    }

    /**
     * 账单Id
     */
    public IntentBuilder setBillId(String billId) {
      return super.putExtra(EXTRA_BILLID, billId);
    }

    /**
     * 账单起始日期
     */
    public IntentBuilder setBillStartDate(String billStartDate) {
      return super.putExtra(EXTRA_BILLSTARTDATE, billStartDate);
    }

    /**
     * 账单截止日期
     */
    public IntentBuilder setBillEndDate(String billEndDate) {
      return super.putExtra(EXTRA_BILLENDDATE, billEndDate);
    }

    /**
     * 账单应收款日
     */
    public IntentBuilder setBillDeadLine(String billDeadLine) {
      return super.putExtra(EXTRA_BILLDEADLINE, billDeadLine);
    }

    public IntentBuilder setBillOptType(int billOptType) {
      return super.putExtra(EXTRA_BILLOPTTYPE, billOptType);
    }
  }
}
