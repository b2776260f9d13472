/*
 * Carries a room id, building, unit and room number into ModifyDoorNumActivity as intent extras
 * and reads them back out. A caller starts from one of the three intent factories (plain Context,
 * framework Fragment or AndroidX Fragment), chains the with* setters that write extras under fixed
 * keys, and launches through the ActivityBuilder base. On the receiving side, bind copies each key
 * present in the Bundle onto the activity's package-visible fields. The key strings used in the
 * setters and in bind match the EXTRA_ constants, and the two sides must stay in step.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ModifyDoorNumActivity_Router implements Injector {
  public static final String EXTRA_BUILDING = "building";

  public static final String EXTRA_ROOMID = "roomId";

  public static final String EXTRA_ROOMNUM = "roomNum";

  public static final String EXTRA_UNIT = "unit";

  public ModifyDoorNumActivity_Router() {
  }

  public static ModifyDoorNumActivity_Router.IntentBuilder intent(Context context) {
    return new ModifyDoorNumActivity_Router.IntentBuilder(context, ModifyDoorNumActivity.class);
  }

  public static ModifyDoorNumActivity_Router.IntentBuilder intent(Fragment fragment) {
    return new ModifyDoorNumActivity_Router.IntentBuilder(fragment, ModifyDoorNumActivity.class);
  }

  public static ModifyDoorNumActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new ModifyDoorNumActivity_Router.IntentBuilder(fragment, ModifyDoorNumActivity.class);
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    ModifyDoorNumActivity t = (ModifyDoorNumActivity)target;
    if (arguments != null) {
      if (arguments.containsKey("roomId")) {
        t.roomId = arguments.getInt("roomId");
      }

      // The "building" extra is stored in the activity's floor field, not in a field named
      // building.
      if (arguments.containsKey("building")) {
        t.floor = arguments.getString("building");
      }

      if (arguments.containsKey("unit")) {
        t.unit = arguments.getString("unit");
      }

      if (arguments.containsKey("roomNum")) {
        t.roomNum = arguments.getString("roomNum");
      }

    }
  }

  public static class IntentBuilder extends ActivityBuilder<ModifyDoorNumActivity_Router.IntentBuilder> {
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
     * Each setter returns this so calls chain, e.g.
     * intent(ctx).withRoomId(5).withUnit(u).withRoomNum(n); roomId goes in with withInt so bind
     * can read it back with getInt.
     */
    public ModifyDoorNumActivity_Router.IntentBuilder withRoomId(int roomId) {
      super.withInt("roomId", roomId);
      return this;
    }

    public ModifyDoorNumActivity_Router.IntentBuilder withBuilding(String building) {
      super.withString("building", building);
      return this;
    }

    public ModifyDoorNumActivity_Router.IntentBuilder withUnit(String unit) {
      super.withString("unit", unit);
      return this;
    }

    public ModifyDoorNumActivity_Router.IntentBuilder withRoomNum(String roomNum) {
      super.withString("roomNum", roomNum);
      return this;
    }
  }
}
