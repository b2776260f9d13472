/*
 * Routes to BannerDetailActivity. The static intent methods start an IntentBuilder from a platform
 * Fragment, an androidx Fragment or a Context. bind copies the int extra stored under EXTRA_ID
 * into the activity's bannerId field.
 */
package com.oblabex.partner.business.home.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BannerDetailActivity_Router implements Injector {
  /**
   * Extra key that bind reads; callers must store an int under it, because bind uses getInt.
   */
  public static final String EXTRA_ID = "id";

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, BannerDetailActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, BannerDetailActivity.class);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, BannerDetailActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    BannerDetailActivity  _target = (BannerDetailActivity )target;
    //noinspection ConstantConditions
    if (null == bundle) {
    } else if (bundle.containsKey(EXTRA_ID)) {
      _target.bannerId = bundle.getInt(EXTRA_ID);
    }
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
