package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * Opens the combo selection page from a Context, a platform Fragment or an androidx Fragment. No
 * extras are passed, so bind does nothing.
 */
public class SelectCombosActivity_Router implements Injector {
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

  }

  /**
   * Start page: com.oblabex.partner.wallet.SelectCombosActivity
   */
  public static IntentBuilder intent(Context target) {
    return new IntentBuilder(target, SelectCombosActivity.class);
  }

  /**
   * Start page: com.oblabex.partner.wallet.SelectCombosActivity
   */
  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, SelectCombosActivity.class);
  }

  /**
   * Start page: com.oblabex.partner.wallet.SelectCombosActivity
   */
  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, SelectCombosActivity.class);
  }

  /**
   * This page takes no parameters.
   */
  @Override
  public void bind(Object target, Bundle b) {
  }
}
