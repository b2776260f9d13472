/*
 * Fills a WebPageActivity's params field by parsing the bundle's "params" string as JSON into
 * WebViewParams with a new Gson.
 */
package com.oblabex.partner.component.webview;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblabex.android.route.binder.RouteBinder;
import com.oblabex.partner.model.params.WebViewParams;

public class WebPageActivity$$RouteBinder implements RouteBinder {

    @Override
    public void bind(Object instance, Bundle bundle) {
        ((WebPageActivity) instance).params = new Gson().fromJson(bundle.getString("params"), WebViewParams.class);
    }

}
