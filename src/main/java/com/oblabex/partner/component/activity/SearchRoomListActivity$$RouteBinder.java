/*
 * Restores a SearchRoomListActivity's params by reading the "params" string from the bundle and
 * parsing it with Gson into a SearchRoomListParams.
 */
package com.oblabex.partner.component.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.SearchRoomListParams;

/**
 * Binder:com.oblabex.partner.component.activity.SearchRoomListActivity
 */

public class SearchRoomListActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object t, Bundle b) {
        SearchRoomListActivity realThis = (SearchRoomListActivity)t;
        String jsonStr_SearchRoomListParams_params = b.getString("params");
        // A missing key gives a null string, and Gson's fromJson returns null for it, so params
        // stays null.
        realThis.params = new Gson().fromJson(jsonStr_SearchRoomListParams_params, SearchRoomListParams.class);
    }
}
