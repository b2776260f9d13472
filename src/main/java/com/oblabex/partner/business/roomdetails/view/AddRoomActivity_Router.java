/*
 * Holds the route key for AddRoomActivity's flatsId. The intent builders write it as an int extra,
 * and bind copies it back onto a target activity. Three intent overloads start from a Context, a
 * platform Fragment or an androidx Fragment.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class AddRoomActivity_Router implements Injector {
  public static final String EXTRA_FLATSID = "flatsId";

  public static AddRoomActivityIntentBuilder intent(Context context) {
    return new AddRoomActivityIntentBuilder(context, AddRoomActivity.class);
  }

  public static AddRoomActivityIntentBuilder intent(android.app.Fragment fragment) {
    return new AddRoomActivityIntentBuilder(fragment, AddRoomActivity.class);
  }

  public static AddRoomActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new AddRoomActivityIntentBuilder(fragment, AddRoomActivity.class);
  }

  @Override
  public void bind(Object target, Bundle bundle) {
    // The cast throws ClassCastException if bind is given any other target type.
    AddRoomActivity t = (AddRoomActivity) target;

    // With a null bundle or no flatsId key, the field keeps its current value, which is 0 for a
    // fresh activity.
    if (bundle != null && bundle.containsKey(EXTRA_FLATSID)) {
      t.flatsId = bundle.getInt(EXTRA_FLATSID);
    }
  }

  public static class AddRoomActivityIntentBuilder extends ActivityBuilder<AddRoomActivityIntentBuilder> {
    public AddRoomActivityIntentBuilder(Context context,
        Class activityClass) {
      super(context, activityClass);
    }

    /**
     * Returns this so calls chain, for example intent(context).withFlatsId(12).
     */
    public AddRoomActivityIntentBuilder withFlatsId(int flatsId) {
      super.withInt(EXTRA_FLATSID, flatsId);
      return this;
    }

    public AddRoomActivityIntentBuilder(android.app.Fragment frag,
        Class activityClass) {
      super(frag, activityClass);
    }

    public AddRoomActivityIntentBuilder(androidx.fragment.app.Fragment frag,
        Class activityClass) {
      super(frag, activityClass);
    }
  }
}
