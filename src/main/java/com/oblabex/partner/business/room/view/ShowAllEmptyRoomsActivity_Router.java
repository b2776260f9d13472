/*
 * Builds launch intents for ShowAllEmptyRoomsActivity from a Context, a platform Fragment or an
 * AndroidX Fragment. bind copies the "bizType" int extra into the activity's bizType field.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ShowAllEmptyRoomsActivity_Router implements Injector {
  /**
   * The same key that bind reads.
   */
  public static final String EXTRA_BIZTYPE = "bizType";

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, ShowAllEmptyRoomsActivity.class);
  }


  @Override
  public void bind(Object target, Bundle extras) {
    ShowAllEmptyRoomsActivity obj = (ShowAllEmptyRoomsActivity) target;
    // When extras are null or lack the key, the activity keeps its default bizType of -1.
    if (extras != null && extras.containsKey("bizType")) {
      obj.bizType = extras.getInt("bizType");
    }
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, ShowAllEmptyRoomsActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, ShowAllEmptyRoomsActivity.class);
  }

  /**
   * Each constructor only passes its source and target class on to ActivityBuilder.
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
