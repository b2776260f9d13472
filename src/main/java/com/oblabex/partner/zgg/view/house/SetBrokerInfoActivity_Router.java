/*
 * Router support for SetBrokerInfoActivity. It creates intent builders and adds the selected house
 * list as a Serializable extra. Its Injector copies the house list and the filter model out of the
 * extras into the activity.
 */
package com.oblabex.partner.zgg.view.house;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;

import java.util.ArrayList;

public class SetBrokerInfoActivity_Router implements Injector {
  public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class targetClass) {
      super(context, targetClass);
    }

    public IntentBuilder(Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    public IntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
      super(fragment, targetClass);
    }

    /**
     * Stores the list under EXTRA_HOUSELIST, which is the same key that bind reads.
     */
    public IntentBuilder withHouseList(ArrayList<HouseBean> houseList) {
      super.withSerializable(EXTRA_HOUSELIST, houseList);
      return this;
    }
  }

  public static final String EXTRA_HOUSELIST = "HouseList";

  public static final String EXTRA_HOUSEFILTERMODEL = "HouseFilterModel";

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, SetBrokerInfoActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, SetBrokerInfoActivity.class);
  }

  public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder(fragment, SetBrokerInfoActivity.class);
  }

  /**
   * Each field is set only when its key is present, so a missing extra leaves the field null. With
   * a null houseList, init falls back to the 50% default.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
    if (bundle == null) return;
    SetBrokerInfoActivity finder = (SetBrokerInfoActivity) target;
    if (bundle.containsKey("HouseList")) {
      // The unchecked cast assumes the Serializable stored under this key is an ArrayList of
      // HouseBean.
      finder.houseList = (ArrayList<HouseBean>) bundle.getSerializable("HouseList");
    }
    if (bundle.containsKey("HouseFilterModel")) {
      finder.houseFilterModel = (HouseFilterModel) bundle.getSerializable("HouseFilterModel");
    }
  }
}
