/*
 * Launch helper for UserBrandActivity: putBrandName writes the current name as a string extra
 * under EXTRA_BRANDNAME, and bind copies that key from the given Bundle into the activity's
 * brandName field.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class UserBrandActivity_Router implements Injector {
  /**
   * Lower-case key used both when writing the launch extra and when reading it back in bind; the
   * result returned by the activity uses a different key.
   */
  public static final String EXTRA_BRANDNAME = "brandName";

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, UserBrandActivity.class);
  }

  @Override
  public void bind(Object activity, Bundle savedInstanceState) {
    UserBrandActivity realActivity = (UserBrandActivity) activity;
    // With a null Bundle or one lacking the key, brandName keeps its current value.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(EXTRA_BRANDNAME)) {
      	realActivity.brandName = savedInstanceState.getString(EXTRA_BRANDNAME);
      }
    }
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, UserBrandActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, UserBrandActivity.class);
  }

  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public IntentBuilder putBrandName(String brandName) {
      super.withString(EXTRA_BRANDNAME, brandName);
      return this;
    }

    public IntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }
  }
}
