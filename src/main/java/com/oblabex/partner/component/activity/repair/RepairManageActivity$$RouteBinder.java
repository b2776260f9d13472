/*
 * Restores RepairManageActivity.params by parsing the bundle's "params" string as JSON with Gson,
 * the same key that newIntent writes.
 */
package com.oblabex.partner.component.activity.repair;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.RepairManageParams;

public class RepairManageActivity$$RouteBinder implements RouteBinder {

  @Override
  public void bind(Object target, Bundle bundle) {
    RepairManageActivity t = (RepairManageActivity)target;
    t.params = new Gson().fromJson(bundle.getString("params"), RepairManageParams.class);
  }
}
