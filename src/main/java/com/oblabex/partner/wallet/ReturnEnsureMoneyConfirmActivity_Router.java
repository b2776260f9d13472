package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.wallet.data.model.RefundPackage;

/**
 * Passes the RefundPackage into the confirm page under the key "data" and assigns it on arrival.
 */
public class ReturnEnsureMoneyConfirmActivity_Router implements Injector {
  /**
   * Builds the intent that opens this page.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    /**
     * Constructs an IntentBuilder for ActivityBuilder class.
     *
     * @param srcActivity The source Activity to go.
     * @param destClass The destination Class to go.
     */
    public IntentBuilder(Context srcActivity, Class destClass) {
      super(srcActivity, destClass);
    }

    /**
     * Constructs an IntentBuilder for ActivityBuilder class.
     *
     * @param srcActivity The source Activity to go.
     * @param destClass The destination Class to go.
     */
    public IntentBuilder(Fragment srcActivity, Class destClass) {
      super(srcActivity, destClass);
    }

    /**
     * Constructs an IntentBuilder for ActivityBuilder class.
     *
     * @param srcActivity The source Activity to go.
     * @param destClass The destination Class to go.
     */
    public IntentBuilder(androidx.fragment.app.Fragment srcActivity, Class destClass) {
      super(srcActivity, destClass);
    }

    /**
     * Pass a param into nest page.
     */
    public IntentBuilder withRefundPackage(RefundPackage refundPackage) {
      // The key must equal EXTRA_DATA, which bind reads back with getSerializable and casts to
      // RefundPackage.
      super.withSerializable("data", refundPackage);
      return this;
    }
  }

  /**
   * Shared by the builder and by bind; changing it on one side only would leave refundPackage
   * null.
   */
  public static final String EXTRA_DATA = "data";

  /**
   * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyConfirmActivity
   */
  public static IntentBuilder intent(Context target) {
    return new IntentBuilder(target, ReturnEnsureMoneyConfirmActivity.class);
  }

  /**
   * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyConfirmActivity
   */
  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, ReturnEnsureMoneyConfirmActivity.class);
  }

  /**
   * Start page: com.oblabex.partner.wallet.ReturnEnsureMoneyConfirmActivity
   */
  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, ReturnEnsureMoneyConfirmActivity.class);
  }

  /**
   * Bind the parameters.
   */
  @Override
  public void bind(Object target, Bundle b) {
    ReturnEnsureMoneyConfirmActivity t = (ReturnEnsureMoneyConfirmActivity) target;
    // A null bundle or a missing key leaves refundPackage untouched, which is null for a new
    // activity.
    if (b == null) return;
    if(b.containsKey(EXTRA_DATA)) {
      t.refundPackage = (RefundPackage) b.getSerializable(EXTRA_DATA);
    }
  }
}
