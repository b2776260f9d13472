/*
 * Connects RenewOrder_BaseInfoActivity to the garmetor router. bind copies extras from a Bundle
 * into the activity's fields. The static intent methods start an ActivityBuilder from a Context, a
 * support Fragment or a platform Fragment. The builder puts the order id and op type in as
 * Serializable Integers under the same keys that bind later reads back with getInt.
 */
package com.oblabex.partner.lease.renew.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RenewOrder_BaseInfoActivity_Router implements Injector {
  public static final java.lang.String EXTRA_OPTYPE = "opType";

  public static final java.lang.String EXTRA_ORDERID = "orderId";

  public static final java.lang.String EXTRA_ROOMID = "roomId";

  @Override
  public void bind(Object object, Bundle bundle) {
    RenewOrder_BaseInfoActivity target = (RenewOrder_BaseInfoActivity) object;
    // With a null bundle nothing happens, and a missing key leaves that field at its current
    // value, so defaults set on the activity survive.
    if (bundle != null) {
      if (bundle.containsKey(EXTRA_ROOMID)) {
        target.roomId = bundle.getInt(EXTRA_ROOMID);
      }
      if (bundle.containsKey(EXTRA_ORDERID)) {
        target.orderId = bundle.getInt(EXTRA_ORDERID);
      }
      // The "opType" extra is stored in the activity's renewMode field, not in a field named
      // opType.
      if (bundle.containsKey(EXTRA_OPTYPE)) {
        target.renewMode = bundle.getInt(EXTRA_OPTYPE);
      }
    }
  }

  /**
   * All three overloads target the same activity and differ only in what the navigation is started
   * from.
   */
  public static BaseInfoIntentBuilder intent(Context context) {
    return new BaseInfoIntentBuilder(context, RenewOrder_BaseInfoActivity.class);
  }

  public static BaseInfoIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
    return new BaseInfoIntentBuilder(supportFragment, RenewOrder_BaseInfoActivity.class);
  }

  public static BaseInfoIntentBuilder intent(android.app.Fragment fragment) {
    return new BaseInfoIntentBuilder(fragment, RenewOrder_BaseInfoActivity.class);
  }

  public static class BaseInfoIntentBuilder extends ActivityBuilder<BaseInfoIntentBuilder> {
    public BaseInfoIntentBuilder(Context context,    Class cls) {
      super(context, cls);
    }

    public BaseInfoIntentBuilder(androidx.fragment.app.Fragment supportFragment,    Class cls) {
      super(supportFragment, cls);
    }

    public BaseInfoIntentBuilder(android.app.Fragment fragment,    Class cls) {
      super(fragment, cls);
    }

    /**
     * Stored with withSerializable as an Integer, which bind reads back through bundle.getInt
     * under EXTRA_ORDERID.
     */
    public BaseInfoIntentBuilder setOrderId(java.lang.Integer orderId) {
      super.withSerializable(EXTRA_ORDERID, orderId);
      return this;
    }

    public BaseInfoIntentBuilder setOpType(java.lang.Integer opType) {
      super.withSerializable(EXTRA_OPTYPE, opType);
      return this;
    }
  }

}
