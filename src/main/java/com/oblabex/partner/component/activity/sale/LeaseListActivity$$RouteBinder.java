/*
 * Fills LeaseListActivity.params by parsing the JSON string stored under params in the route
 * arguments into a LeaseListParams; if the key is missing, Gson yields null params.
 */
package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.LeaseListParams;

public class LeaseListActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle args) {
        LeaseListActivity t = (LeaseListActivity) target;

        t.params = new Gson().fromJson(args.getString("params"), LeaseListParams.class);
    }
}
