/*
 * Fills the activity's searchParams by parsing the JSON string under the "params" bundle key with
 * Gson. A missing key gives null, which onCreate then replaces with defaults.
 */
package com.oblabex.partner.component.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.SearchRoomParams;

public class CommonDoubleClickRecyclerViewActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object target, final Bundle bundle) {

        CommonDoubleClickRecyclerViewActivity t = (CommonDoubleClickRecyclerViewActivity)target;
        t.searchParams = new Gson().fromJson(bundle.getString("params"), SearchRoomParams.class);
    }
}
