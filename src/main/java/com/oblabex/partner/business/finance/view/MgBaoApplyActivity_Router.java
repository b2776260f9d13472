/*
 * Builds intents for MgBaoApplyActivity through the router library. The three static intent
 * overloads take a Context, a platform Fragment or an androidx Fragment and return an
 * IntentBuilder aimed at the activity, and BaseIntentBuilder handles the rest.
 */
package com.oblabex.partner.business.finance.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class MgBaoApplyActivity_Router implements RouteBinder {

  
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, MgBaoApplyActivity.class);
  }
  
  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, MgBaoApplyActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, MgBaoApplyActivity.class);
  }
  
  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class activityClass) {
      super(context, activityClass);
    }

    public IntentBuilder(Fragment fragment, Class activityClass) {
      super(fragment, activityClass);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
      super(fragment, activityClass);
    }

  }
  
  /**
   * Nothing is bound here: the target and bundle are left untouched.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
  }
}
