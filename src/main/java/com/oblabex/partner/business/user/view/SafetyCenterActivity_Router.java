/*
 * Starts SafetyCenterActivity from a Context or either Fragment type and carries one boolean
 * extra. Callers set the flag with setHasSetTransactionPassword on the builder; bind later copies
 * it from the bundle into the activity field.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SafetyCenterActivity_Router implements Injector {
  /**
   * The setter and bind must both use this key, or the flag would never reach the activity.
   */
  public static final String EXTRA_HASSETTRANSACTIONPASSWORD = "hasSetTransactionPassword";

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, SafetyCenterActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    SafetyCenterActivity _safetyCenterActivity = (SafetyCenterActivity)target;
    // With a null bundle or a missing key the field is left alone, so it keeps its default of
    // false.
    if (bundle != null && bundle.containsKey(EXTRA_HASSETTRANSACTIONPASSWORD)) {
      _safetyCenterActivity.hasSetTransactionPassword = bundle.getBoolean(EXTRA_HASSETTRANSACTIONPASSWORD);
    }
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, SafetyCenterActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, SafetyCenterActivity.class);
  }

  /**
   * The builder passes its own type to ActivityBuilder so chained calls keep returning
   * IntentBuilder and the setter below stays reachable.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class destination) {
      super(context, destination);
    }

    public IntentBuilder(Fragment fragment, Class destination) {
      super(fragment, destination);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class destination) {
      super(fragment, destination);
    }

    public IntentBuilder setHasSetTransactionPassword(boolean value) {
      super.withBoolean(EXTRA_HASSETTRANSACTIONPASSWORD, value);
      return this;
    }
  }
}
