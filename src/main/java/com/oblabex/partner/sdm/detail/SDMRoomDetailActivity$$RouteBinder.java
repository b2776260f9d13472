/*
 * Turns the launch bundle's "params" string from JSON into SDMRoomDetailParams and stores it in
 * the target activity's params field.
 */
package com.oblabex.partner.sdm.detail;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.sdm.model.params.SDMRoomDetailParams;

public class SDMRoomDetailActivity$$RouteBinder implements RouteBinder {
  @Override
  public void bind(Object target, Bundle bundle) {
    ((SDMRoomDetailActivity) target).params = new Gson().fromJson(bundle.getString("params"), SDMRoomDetailParams.class);
  }
}
