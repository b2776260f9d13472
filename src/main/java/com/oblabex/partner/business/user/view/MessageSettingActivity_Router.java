/*
 * Builds intents for MessageSettingActivity from an androidx Fragment, a platform Fragment or a
 * Context, each through the matching IntentBuilder constructor handed to ActivityBuilder. bind has
 * an empty body, so injecting into the activity sets no fields from extras.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class MessageSettingActivity_Router implements Injector {
  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, MessageSettingActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, MessageSettingActivity.class);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, MessageSettingActivity.class);
  }

  @Override
  public void bind(Object target, Bundle extras) {
  }

  /**
   * Adds no methods of its own; it fixes ActivityBuilder's self type so chained calls return
   * IntentBuilder.
   */
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class srcClazz) {
      super(fragment, srcClazz);
    }

    public IntentBuilder(Fragment fragment, Class srcClazz) {
      super(fragment, srcClazz);
    }

    public IntentBuilder(Context context, Class srcClazz) {
      super(context, srcClazz);
    }
  }
}
