/*
 * Parses the JSON string stored under "params" in the launch extras into SDMWaitBillRoomListParams
 * with Gson, matching how newIntent writes it, and assigns the result to the activity's params
 * field.
 */
package com.oblabex.partner.sdm.bill;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.sdm.model.params.SDMWaitBillRoomListParams;

public class SDMWaitBillRoomListActivity$$RouteBinder implements RouteBinder{
  @Override
  public void bind(Object target, Bundle extras) {
        SDMWaitBillRoomListParams params = new com.google.gson.Gson().fromJson(extras.getString("params"), SDMWaitBillRoomListParams.class);
        
        ((SDMWaitBillRoomListActivity) target).params = params;
  }
}
