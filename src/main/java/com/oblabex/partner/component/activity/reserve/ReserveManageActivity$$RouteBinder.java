/*
 * Rebuilds the activity's request parameters by reading the "params" JSON string from the bundle
 * and parsing it with Gson into the target's reserveParams field.
 */
package com.oblabex.partner.component.activity.reserve;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.ReserveManageParams;

public class ReserveManageActivity$$RouteBinder implements RouteBinder {

  @Override
  public void bind(Object target, Bundle savedInstanceState) {
    ReserveManageActivity activity = (ReserveManageActivity) target;
    activity.reserveParams = new Gson().fromJson(savedInstanceState.getString("params"), ReserveManageParams.class);
  }
}
