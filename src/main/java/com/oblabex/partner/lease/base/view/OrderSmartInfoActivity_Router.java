package com.oblabex.partner.lease.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;

/**
 * Passes the two launch arguments of OrderSmartInfoActivity. OrderSmartInfoIntentBuilder stores
 * signedOrderId as a string and smartInfo as a Serializable extra. bind reads both back into the
 * activity's fields, and the activity's init reads smartInfo.
 */
public class OrderSmartInfoActivity_Router implements Injector {

  /**
   * bind reads exactly these keys, so a setter and its bind branch must keep the same constant.
   */
  public static final String EXTRA_SIGNEDORDERID = "signedOrderId";
  public static final String EXTRA_SMARTINFO = "smartInfo";

  public static OrderSmartInfoIntentBuilder intent(Context context) {
    return new OrderSmartInfoIntentBuilder(context, OrderSmartInfoActivity.class);
  }

  public static OrderSmartInfoIntentBuilder intent(Fragment fragment) {
    return new OrderSmartInfoIntentBuilder(fragment, OrderSmartInfoActivity.class);
  }

  public static OrderSmartInfoIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new OrderSmartInfoIntentBuilder(fragment, OrderSmartInfoActivity.class);
  }

  /**
   * bind casts target to OrderSmartInfoActivity. A null bundle leaves both fields unset.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
    OrderSmartInfoActivity source = (OrderSmartInfoActivity) target;

    if (bundle != null) {
      if (bundle.containsKey(EXTRA_SIGNEDORDERID)) {
        source.signedOrderId = bundle.getString(EXTRA_SIGNEDORDERID);
      }
      // The value stored under "smartInfo" must be a SmartInfoBean, or the cast throws
      // ClassCastException.
      if (bundle.containsKey(EXTRA_SMARTINFO)) {
        source.smartInfo = (SmartInfoBean) bundle.getSerializable(EXTRA_SMARTINFO);
      }
    }
  }

  public static class OrderSmartInfoIntentBuilder extends ActivityBuilder<OrderSmartInfoIntentBuilder> {
    public OrderSmartInfoIntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public OrderSmartInfoIntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public OrderSmartInfoIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public OrderSmartInfoIntentBuilder setSignedOrderId(String signedOrderId) {
      super.withString(EXTRA_SIGNEDORDERID, signedOrderId);
      return this;
    }

    /**
     * The value must be Serializable to be stored as an extra. This setter is the only one that
     * supplies what init reads.
     */
    public OrderSmartInfoIntentBuilder setSmartInfo(SmartInfoBean smartInfo) {
      super.withSerializable(EXTRA_SMARTINFO, smartInfo);
      return this;
    }
  }
}
