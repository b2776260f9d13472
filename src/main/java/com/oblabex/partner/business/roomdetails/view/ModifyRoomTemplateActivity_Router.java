/*
 * Passes a room id into ModifyRoomTemplateActivity. Callers build the launch intent from a Context
 * or either kind of Fragment and add the id with withRoomId; bind later copies it from the Bundle
 * onto the activity's roomId field. Both sides use the key "roomId", which EXTRA_ROOMID also
 * holds.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ModifyRoomTemplateActivity_Router implements Injector {
  public static final String EXTRA_ROOMID = "roomId";

  public ModifyRoomTemplateActivity_Router() {
  }

  public static ModifyRoomTemplateActivity_Router.IntentBuilder intent(Context context) {
    return new ModifyRoomTemplateActivity_Router.IntentBuilder(context, ModifyRoomTemplateActivity.class);
  }

  public static ModifyRoomTemplateActivity_Router.IntentBuilder intent(Fragment fragment) {
    return new ModifyRoomTemplateActivity_Router.IntentBuilder(fragment, ModifyRoomTemplateActivity.class);
  }

  public static ModifyRoomTemplateActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new ModifyRoomTemplateActivity_Router.IntentBuilder(fragment, ModifyRoomTemplateActivity.class);
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    ModifyRoomTemplateActivity t = (ModifyRoomTemplateActivity)target;
    if (arguments != null) {
      if (arguments.containsKey("roomId")) {
        t.roomId = arguments.getInt("roomId");
      }

    }
  }

  /**
   * Each constructor only forwards to ActivityBuilder; the target class is fixed by the intent
   * factories above.
   */
  public static class IntentBuilder extends ActivityBuilder<ModifyRoomTemplateActivity_Router.IntentBuilder> {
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
     * Returns this so more ActivityBuilder calls can be chained before launching.
     */
    public ModifyRoomTemplateActivity_Router.IntentBuilder withRoomId(int roomId) {
      super.withInt("roomId", roomId);
      return this;
    }
  }
}
