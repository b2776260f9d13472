/*
 * Fills SDMReadingActivity.params by parsing the bundle's "params" string with Gson, which is the
 * same key newIntent writes the JSON under; if the key is missing, the string is null and Gson
 * returns null.
 */
package com.oblabex.partner.sdm.reading;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.sdm.model.params.SDMReadingParams;

public class SDMReadingActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object obj, Bundle bundle) {
        SDMReadingActivity activity = (SDMReadingActivity)obj;
            {
                activity.params = new Gson().fromJson(bundle.getString("params"), SDMReadingParams.class);
            }
    }
}
