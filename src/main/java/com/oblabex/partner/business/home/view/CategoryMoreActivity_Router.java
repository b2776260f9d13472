/*
 * Routes to CategoryMoreActivity: three static intent methods start an IntentBuilder from a
 * platform Fragment, an androidx Fragment or a Context.
 */
package com.oblabex.partner.business.home.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CategoryMoreActivity_Router implements Injector {
  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, CategoryMoreActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, CategoryMoreActivity.class);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, CategoryMoreActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
  }

  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Fragment fragment, Class target) {
      super(fragment, target);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class target) {
      super(fragment, target);
    }

    public IntentBuilder(Context context, Class target) {
      super(context, target);
    }
  }
}
