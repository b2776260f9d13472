/*
 * Launch helper for SettingsActivity: each intent overload wraps a Context, platform Fragment or
 * AndroidX Fragment in an IntentBuilder that inherits all navigation from ActivityBuilder and adds
 * no extras.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SettingsActivity_Router implements Injector {
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, SettingsActivity.class);
  }

  /**
   * Nothing to restore, since the activity takes no routed parameters.
   */
  @Override
  public void bind(Object activity, Bundle savedInstanceState) {

  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, SettingsActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, SettingsActivity.class);
  }

  /**
   * Subclassed so that the generic ActivityBuilder returns this concrete type from its chained
   * calls.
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
  }
}
