/*
 * Restores BillListActivity.params by reading the "params" string from the given bundle and
 * parsing it with Gson as BillListParams, the same key createIntent writes.
 */
package com.oblabex.partner.component.activity.bill;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.BillListParams;

public class BillListActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        BillListActivity activity = (BillListActivity) target;
        activity.params = new Gson().fromJson(bundle.getString("params"), BillListParams.class);
    }
}
