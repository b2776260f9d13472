/*
 * Builds intents for BossActivity from a Context, a framework Fragment or a support Fragment, each
 * Builder passing the source and the target class to BaseIntentBuilder.
 */
package com.oblabex.partner.business.reactnative;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class BossActivity_Router implements RouteBinder {
  /**
   * bind does nothing, since BossActivity has no fields filled from extras.
   */
  @Override public void bind(Object target, Bundle extras) {
  }
  public static Builder intent(Context context) {
    return new Builder(context, BossActivity.class);
  }

  public static Builder intent(Fragment fragment) {
    return new Builder(fragment, BossActivity.class);
  }

  public static Builder intent(android.support.v4.app.Fragment fragment) {
    return new Builder(fragment, BossActivity.class);
  }

  /**
   * Builder adds no options of its own; its three constructors only forward to BaseIntentBuilder.
   */
  public static class Builder extends BaseIntentBuilder<Builder> {
    public Builder(Context context, Class cls) {
      super(context, cls);
    }

    public Builder(Fragment fragment, Class cls) {
      super(fragment, cls);
    }

    public Builder(android.support.v4.app.Fragment fragment, Class cls) {
      super(fragment, cls);
    }
  }
}
