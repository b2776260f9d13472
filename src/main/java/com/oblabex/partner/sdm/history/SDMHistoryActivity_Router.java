/*
 * Restores SDMHistoryActivity.params by parsing the JSON string that createIntent stored under the
 * params key.
 */
package com.oblabex.partner.sdm.history;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.sdm.model.params.SDMHistoryParams;

public class SDMHistoryActivity_Router implements RouteBinder {
    @Override
    public void bind(Object obj, Bundle extras) {
        SDMHistoryActivity target = (SDMHistoryActivity) obj;
        target.params = new Gson().fromJson(extras.getString("params"), SDMHistoryParams.class);
    }
}
