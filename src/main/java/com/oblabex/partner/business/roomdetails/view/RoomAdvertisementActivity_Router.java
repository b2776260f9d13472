/*
 * Carries a room id and an initial advertisement text into RoomAdvertisementActivity. Callers get
 * an IntentBuilder from one of the intent factories, add extras with withRoomId and withContent,
 * and launch through the ActivityBuilder base. bind copies whichever of the "roomId" and "content"
 * keys are present in the Bundle onto the activity's fields, using the same keys as the EXTRA_
 * constants.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomAdvertisementActivity_Router implements Injector {
  public static final String EXTRA_ROOMID = "roomId";

  public static final String EXTRA_CONTENT = "content";

  public RoomAdvertisementActivity_Router() {
  }

  public static RoomAdvertisementActivity_Router.IntentBuilder intent(Context context) {
    return new RoomAdvertisementActivity_Router.IntentBuilder(context, RoomAdvertisementActivity.class);
  }

  public static RoomAdvertisementActivity_Router.IntentBuilder intent(Fragment fragment) {
    return new RoomAdvertisementActivity_Router.IntentBuilder(fragment, RoomAdvertisementActivity.class);
  }

  public static RoomAdvertisementActivity_Router.IntentBuilder intent(
      androidx.fragment.app.Fragment fragment) {
    return new RoomAdvertisementActivity_Router.IntentBuilder(fragment, RoomAdvertisementActivity.class);
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    RoomAdvertisementActivity t = (RoomAdvertisementActivity)target;
    if (arguments != null) {
      if (arguments.containsKey("roomId")) {
        t.roomId = arguments.getInt("roomId");
      }

      // A content extra stored as null still passes containsKey and sets content to null, which
      // the activity treats like an empty prefill.
      if (arguments.containsKey("content")) {
        t.content = arguments.getString("content");
      }

    }
  }

  public static class IntentBuilder extends ActivityBuilder<RoomAdvertisementActivity_Router.IntentBuilder> {
    public IntentBuilder(Context context, Class<?> cls) {
      super(context, cls);
    }

    public IntentBuilder(Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    /**
     * The id goes in with withInt so bind can read it with getInt; an id stored under another type
     * would read back as 0.
     */
    public RoomAdvertisementActivity_Router.IntentBuilder withRoomId(int roomId) {
      super.withInt("roomId", roomId);
      return this;
    }

    /**
     * Returns this for chaining, e.g. intent(ctx).withRoomId(12).withContent(text).
     */
    public RoomAdvertisementActivity_Router.IntentBuilder withContent(String content) {
      super.withString("content", content);
      return this;
    }
  }
}
