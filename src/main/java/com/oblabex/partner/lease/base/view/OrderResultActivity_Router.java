/*
 * Carries the launch arguments of OrderResultActivity through a Bundle. The static intent
 * factories return an IntentBuilder, and each setter on it stores one value under a fixed string
 * key. bind later reads the same keys from a Bundle and writes the values into the activity's
 * fields. The key constants are the only link between the two sides, so a setter and its matching
 * branch in bind must use the same constant and the same int or string type. Several keys fill
 * fields with different names, for example orderId fills orderNo and leaserInfo fills renterName.
 */
package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class OrderResultActivity_Router implements Injector {

  /**
   * These key strings are shared by the builder setters and bind. If one side is renamed and the
   * other is not, the field keeps its default value.
   */
  public static final String EXTRA_SIGNTYPE = "signType";
  public static final String EXTRA_ORDERID = "orderId";
  public static final String EXTRA_CONTRACTTYPE = "contractType";
  public static final String EXTRA_ROOMINFO = "roomInfo";
  public static final String EXTRA_LEASERINFO = "leaserInfo";
  public static final String EXTRA_STATUSDESC = "statusDesc";
  public static final String EXTRA_FINISHEDACTION = "finishedAction";
  public static final String EXTRA_OPTYPE = "opType";
  public static final String EXTRA_ORDERSOURCETYPE = "orderSourceType";

  /**
   * The three overloads accept a Context, a platform Fragment or an AndroidX Fragment. Each hands
   * its argument to ActivityBuilder with OrderResultActivity.class, so any of these callers can
   * start the same screen.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, OrderResultActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, OrderResultActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, OrderResultActivity.class);
  }

  /**
   * bind casts target to OrderResultActivity, so passing any other object throws
   * ClassCastException. A null bundle leaves every field unchanged.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
    OrderResultActivity source = (OrderResultActivity) target;

    if (bundle != null) {
      // A field is written only when its key is present, so a missing extra keeps the field's
      // current value rather than writing 0 or null.
      if (bundle.containsKey(EXTRA_SIGNTYPE)) {
        // The signType extra is written into saleId. The contractType extra below fills signType.
        source.saleId = bundle.getInt(EXTRA_SIGNTYPE);
      }
      if (bundle.containsKey(EXTRA_ORDERID)) {
        source.orderNo = bundle.getString(EXTRA_ORDERID);
      }
      if (bundle.containsKey(EXTRA_CONTRACTTYPE)) {
        source.signType = bundle.getInt(EXTRA_CONTRACTTYPE);
      }
      if (bundle.containsKey(EXTRA_ROOMINFO)) {
        source.roomInfo = bundle.getString(EXTRA_ROOMINFO);
      }
      if (bundle.containsKey(EXTRA_LEASERINFO)) {
        source.renterName = bundle.getString(EXTRA_LEASERINFO);
      }
      if (bundle.containsKey(EXTRA_STATUSDESC)) {
        source.statusText = bundle.getString(EXTRA_STATUSDESC);
      }
      if (bundle.containsKey(EXTRA_FINISHEDACTION)) {
        // The finishedAction extra fills exitAction, and the opType extra below fills
        // operateState.
        source.exitAction = bundle.getInt(EXTRA_FINISHEDACTION);
      }
      if (bundle.containsKey(EXTRA_OPTYPE)) {
        source.operateState = bundle.getInt(EXTRA_OPTYPE);
      }
      if (bundle.containsKey(EXTRA_ORDERSOURCETYPE)) {
        // The orderSourceType extra fills roomId.
        source.roomId = bundle.getInt(EXTRA_ORDERSOURCETYPE);
      }
    }
  }

  /**
   * Each setter stores its extra through ActivityBuilder and returns this, so calls can be chained
   * before navigating.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public IntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    /**
     * Pairs with the getInt branch in bind because the value is stored with withInt.
     */
    public IntentBuilder setSignType(int signType) {
      super.withInt(EXTRA_SIGNTYPE, signType);
      return this;
    }

    public IntentBuilder setOrderId(String orderId) {
      super.withString(EXTRA_ORDERID, orderId);
      return this;
    }

    public IntentBuilder setContractType(int contractType) {
      super.withInt(EXTRA_CONTRACTTYPE, contractType);
      return this;
    }

    public IntentBuilder setRoomInfo(String roomInfo) {
      super.withString(EXTRA_ROOMINFO, roomInfo);
      return this;
    }

    public IntentBuilder setLeaserInfo(String leaserInfo) {
      super.withString(EXTRA_LEASERINFO, leaserInfo);
      return this;
    }

    public IntentBuilder setStatusDesc(String statusDesc) {
      super.withString(EXTRA_STATUSDESC, statusDesc);
      return this;
    }

    public IntentBuilder setFinishedAction(int finishedAction) {
      super.withInt(EXTRA_FINISHEDACTION, finishedAction);
      return this;
    }

    public IntentBuilder setOpType(int opType) {
      super.withInt(EXTRA_OPTYPE, opType);
      return this;
    }

    public IntentBuilder setOrderSourceType(int orderSourceType) {
      super.withInt(EXTRA_ORDERSOURCETYPE, orderSourceType);
      return this;
    }
  }
}
