/*
 * Carries launch extras into HouseImagesV2Activity. The static intent methods return a builder
 * that writes ids under the key strings below, and bind, reached through Router.inject, copies
 * them back into the activity's fields. Keys and value types must match on both sides: bind reads
 * roomId, flats_id, prototype_id and community_id as ints and isRoomManager as a boolean.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class HouseImagesV2Activity_Router implements Injector {
  public static final String EXTRA_COMMUNITY_ID = "community_id";
  public static final String EXTRA_FLATS_ID = "flats_id";
  public static final String EXTRA_ISROOMMANAGER = "isRoomManager";
  public static final String EXTRA_PROTOTYPE_ID = "prototype_id";
  public static final String EXTRA_ROOMID = "roomId";

  public HouseImagesV2Activity_Router() {
  }

  /**
   * The three entry points cover launching from a Context, a platform Fragment or an AndroidX
   * Fragment, and each one targets HouseImagesV2Activity.
   */
  public static HouseImagesV2Activity_Router.IntentBuilder intent(Context context) {
    return new HouseImagesV2Activity_Router.IntentBuilder(context, HouseImagesV2Activity.class);
  }

  public static HouseImagesV2Activity_Router.IntentBuilder intent(Fragment from) {
    return new HouseImagesV2Activity_Router.IntentBuilder(from, HouseImagesV2Activity.class);
  }

  public static HouseImagesV2Activity_Router.IntentBuilder intent(androidx.fragment.app.Fragment from) {
    return new HouseImagesV2Activity_Router.IntentBuilder(from, HouseImagesV2Activity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    HouseImagesV2Activity what = (HouseImagesV2Activity)target;
    // A key that is absent from the bundle leaves its field at its current value, which is 0 or
    // false for a fresh activity. init treats a 0 id as no section for that type.
    if(bundle != null) {
      if(bundle.containsKey("roomId")) {
        what.roomId = bundle.getInt("roomId");
      }

      if(bundle.containsKey("flats_id")) {
        what.flatsId = bundle.getInt("flats_id");
      }

      if(bundle.containsKey("prototype_id")) {
        what.prototypeId = bundle.getInt("prototype_id");
      }

      if(bundle.containsKey("community_id")) {
        what.communityId = bundle.getInt("community_id");
      }

      if(bundle.containsKey("isRoomManager")) {
        what.isRoomManager = bundle.getBoolean("isRoomManager");
      }

    }
  }

  public static class IntentBuilder extends ActivityBuilder<HouseImagesV2Activity_Router.IntentBuilder> {
    public IntentBuilder(Context context, Class<?> clz) {
      super(context, clz);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    public IntentBuilder(Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    /**
     * Each setter returns this so that calls can be chained, for example
     * intent(ctx).setRoomId(5).setFlatsId(7).
     */
    public HouseImagesV2Activity_Router.IntentBuilder setRoomId(int roomId) {
      super.withInt("roomId", roomId);
      return this;
    }

    public HouseImagesV2Activity_Router.IntentBuilder setFlatsId(int flatsId) {
      super.withInt("flats_id", flatsId);
      return this;
    }

    public HouseImagesV2Activity_Router.IntentBuilder setPrototypeId(int prototypeId) {
      super.withInt("prototype_id", prototypeId);
      return this;
    }
  }
}
