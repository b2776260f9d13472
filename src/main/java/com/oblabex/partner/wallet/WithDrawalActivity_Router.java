/*
 * Offers static intent builders that open WithDrawalActivity from a Context, a platform Fragment
 * or an AndroidX Fragment, plus an injector that Router.inject calls.
 */
package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class WithDrawalActivity_Router implements com.garmetor.router.template.Injector {

  public static Builder intent(Context context) {
    return new Builder(context, WithDrawalActivity.class);
  }

  public static Builder intent(Fragment fragment) {
    return new Builder(fragment, WithDrawalActivity.class);
  }

  public static Builder intent(androidx.fragment.app.Fragment fragment) {
    return new Builder(fragment, WithDrawalActivity.class);
  }

  /**
   * Left empty because the activity declares no routed extras, so there is nothing to inject.
   */
  @Override
  public void bind(Object target, Bundle savedInstanceState) {
  }

  /**
   * Each constructor only passes its context or fragment and the target page class on to
   * ActivityBuilder.
   */
  public static class Builder extends com.garmetor.router.builder.ActivityBuilder<Builder> {
    public Builder(Context context, Class<?> pageClass) {
      super(context, pageClass);
    }

    public Builder(Fragment fragment, Class<?> pageClass) {
      super(fragment, pageClass);
    }

    public Builder(androidx.fragment.app.Fragment fragment, Class<?> pageClass) {
      super(fragment, pageClass);
    }
  }
}
