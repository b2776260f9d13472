/*
 * Builds intents that open AddNewHouseActivity from a Context, a platform Fragment or an AndroidX
 * Fragment; bind is empty, so no extras are injected into the activity.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class AddNewHouseActivity_Router implements Injector {
  public AddNewHouseActivity_Router() {
  }

  @Override
  public void bind(final Object target, final Bundle bundle) {
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, AddNewHouseActivity.class);
  }

  public static IntentBuilder intent(Fragment supportFragment) {
    return new IntentBuilder(supportFragment, AddNewHouseActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, AddNewHouseActivity.class);
  }

  /**
   * The self-typed generic lets the inherited builder methods return IntentBuilder for chaining;
   * this builder adds no with-methods of its own.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder > {

    public IntentBuilder(Context context, Class activityClass) {
      super(context, activityClass);
    }

    public IntentBuilder(Fragment supportFragment, Class activityClass) {
      super(supportFragment, activityClass);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
      super(fragment, activityClass);
    }
  }
}
