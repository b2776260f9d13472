/*
 * Holds the intent extra keys for HouseImagesActivity and copies their values from a Bundle into
 * the activity's fields. The intent overloads return a builder that starts from a Context, a
 * platform Fragment or an AndroidX Fragment. bind sets a field only when its key is present and
 * leaves the others as they were.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class HouseImagesActivity_Router implements Injector {

  /**
   * These keys must match the ones put into the intent; init also reads the first four directly
   * from the intent extras.
   */
  public static final String EXTRA_ROOMID = "roomId";
  public static final String EXTRA_FLATS_ID = "flats_id";
  public static final String EXTRA_PROTOTYPE_ID = "prototype_id";
  public static final String EXTRA_COMMUNITY_ID = "community_id";
  /**
   * isRoomManager is set only here; init does not read it from the intent.
   */
  public static final String EXTRA_ISROOMMANAGER = "isRoomManager";

  /**
   * 创建一个页面跳转构建器
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, HouseImagesActivity.class);
  }

  /**
   * 创建一个页面跳转构建器
   */
  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, HouseImagesActivity.class);
  }

  /**
   * 创建一个页面跳转构建器
   */
  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, HouseImagesActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    // Throws ClassCastException if target is not a HouseImagesActivity.
    HouseImagesActivity t = (HouseImagesActivity) target;
    // A null bundle leaves every field unchanged.
    if (bundle != null) {
      if (bundle.containsKey(EXTRA_ROOMID)) {
        t.roomId = bundle.getInt(EXTRA_ROOMID);
      }

      if (bundle.containsKey(EXTRA_FLATS_ID)) {
        t.flatsId = bundle.getInt(EXTRA_FLATS_ID);
      }

      if (bundle.containsKey(EXTRA_PROTOTYPE_ID)) {
        t.prototypeId = bundle.getInt(EXTRA_PROTOTYPE_ID);
      }

      if (bundle.containsKey(EXTRA_COMMUNITY_ID)) {
        t.communityId = bundle.getInt(EXTRA_COMMUNITY_ID);
      }

      if (bundle.containsKey(EXTRA_ISROOMMANAGER)) {
        t.isRoomManager = bundle.getBoolean(EXTRA_ISROOMMANAGER);
      }
    }
  }

  /**
   * Adds only constructors; all builder behavior comes from ActivityBuilder.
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
