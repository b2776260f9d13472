/*
 * Carries launch arguments for BillDetailOperationActivity in both directions. The static intent
 * factories return a builder whose with-methods write typed extras under the EXTRA_ keys, and bind
 * later reads those same keys out of a Bundle into the activity's fields. The key strings are the
 * only link between the two sides, so renaming a key on one side quietly stops that value from
 * arriving. A field whose key is absent keeps whatever value it already had.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.base.model.ImageVo;

import java.util.ArrayList;

public class BillDetailOperationActivity_Router implements RouteBinder {
  /**
   * Extra keys shared by the builder methods and bind; each value is read back with the same
   * getter type it was written with: string, int or serializable.
   */
  public static final String EXTRA_BILLID = "billId";
  public static final String EXTRA_OPERATIONTYPE = "operationType";
  public static final String EXTRA_BILLAMOUNT = "billAmount";
  public static final String EXTRA_MINPAYAMOUNT = "minPayAmount";
  public static final String EXTRA_LATERPAYAMOUNT = "laterPayAmount";
  public static final String EXTRA_COUPONVALUE = "couponValue";
  public static final String EXTRA_COUPONREASON = "couponReason";
  public static final String EXTRA_REMARK = "remark";
  public static final String EXTRA_PICTURES = "pictures";

  /**
   * Fluent builder: each with-method delegates to a BaseIntentBuilder put method and returns the
   * builder typed as this subclass, so calls can be chained in any order.
   */
  public static class BillDetailOperationIntentBuilder extends BaseIntentBuilder<BillDetailOperationIntentBuilder> {
    /**
     * Three constructors mirror the three launch sources (a Context, a platform Fragment or a
     * support-library Fragment), each passing the target class through to the base builder.
     */
    public BillDetailOperationIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public BillDetailOperationIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public BillDetailOperationIntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public BillDetailOperationIntentBuilder withBillId(String billId) {
      return super.putStringExtra(EXTRA_BILLID, billId);
    }

    /**
     * The only int extra; bind reads it with getInt, so it has to be written through this method
     * and not as a string.
     */
    public BillDetailOperationIntentBuilder withOperationType(int operationType) {
      return super.putIntExtra(EXTRA_OPERATIONTYPE, operationType);
    }

    public BillDetailOperationIntentBuilder withBillAmount(String billAmount) {
      return super.putStringExtra(EXTRA_BILLAMOUNT, billAmount);
    }

    public BillDetailOperationIntentBuilder withMinPayAmount(String minPayAmount) {
      return super.putStringExtra(EXTRA_MINPAYAMOUNT, minPayAmount);
    }

    public BillDetailOperationIntentBuilder withLaterPayAmount(String laterPayAmount) {
      return super.putStringExtra(EXTRA_LATERPAYAMOUNT, laterPayAmount);
    }

    public BillDetailOperationIntentBuilder withCouponValue(String couponValue) {
      return super.putStringExtra(EXTRA_COUPONVALUE, couponValue);
    }

    public BillDetailOperationIntentBuilder withCouponReason(String couponReason) {
      return super.putStringExtra(EXTRA_COUPONREASON, couponReason);
    }

    public BillDetailOperationIntentBuilder withRemark(String remark) {
      return super.putStringExtra(EXTRA_REMARK, remark);
    }

    /**
     * The list travels as a Serializable, so its ImageVo elements must be serializable too; bind
     * casts it back to ArrayList<ImageVo> without a type check.
     */
    public BillDetailOperationIntentBuilder withPictures(ArrayList<ImageVo> pictures) {
      return super.putSerializableExtra(EXTRA_PICTURES, pictures);
    }
  }

  /**
   * Copies the launch arguments onto the activity's fields. The object must be a
   * BillDetailOperationActivity or the cast throws ClassCastException. A null Bundle leaves every
   * field untouched, and each key is checked with containsKey so that an absent key never
   * overwrites a field with a default value.
   */
  @Override
  public void bind(final Object object, final Bundle args) {
    final BillDetailOperationActivity activity = (BillDetailOperationActivity) object;
    if (args != null) {
      if (args.containsKey(EXTRA_BILLID)) {
        activity.billId = args.getString(EXTRA_BILLID);
      }
      if (args.containsKey(EXTRA_OPERATIONTYPE)) {
        activity.operationType = args.getInt(EXTRA_OPERATIONTYPE);
      }
      if (args.containsKey(EXTRA_BILLAMOUNT)) {
        activity.signedOrderId = args.getString(EXTRA_BILLAMOUNT);
      }
      if (args.containsKey(EXTRA_MINPAYAMOUNT)) {
        activity.initDate = args.getString(EXTRA_MINPAYAMOUNT);
      }
      if (args.containsKey(EXTRA_LATERPAYAMOUNT)) {
        activity.amount = args.getString(EXTRA_LATERPAYAMOUNT);
      }
      if (args.containsKey(EXTRA_COUPONVALUE)) {
        activity.couponId = args.getString(EXTRA_COUPONVALUE);
      }
      if (args.containsKey(EXTRA_COUPONREASON)) {
        activity.couponType = args.getString(EXTRA_COUPONREASON);
      }
      if (args.containsKey(EXTRA_REMARK)) {
        activity.remarkText = args.getString(EXTRA_REMARK);
      }
      if (args.containsKey(EXTRA_PICTURES)) {
        activity.picList = (ArrayList<ImageVo>) args.getSerializable(EXTRA_PICTURES);
      }
    }
  }

  /**
   * Entry points for callers: each picks the builder constructor that matches its launch source
   * and fixes the target class to BillDetailOperationActivity.
   */
  public static BillDetailOperationIntentBuilder intent(Context context) {
    return new BillDetailOperationIntentBuilder(context, BillDetailOperationActivity.class);
  }

  public static BillDetailOperationIntentBuilder intent(Fragment fragment) {
    return new BillDetailOperationIntentBuilder(fragment, BillDetailOperationActivity.class);
  }

  public static BillDetailOperationIntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new BillDetailOperationIntentBuilder(fragment, BillDetailOperationActivity.class);
  }
}
